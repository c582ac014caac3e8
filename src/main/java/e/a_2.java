package e;

/** A result known without starting anything: its value c. */
public final class a_2 {
    public final Object c;

    public a_2(Object c) {
        this.c = c;
    }
}
