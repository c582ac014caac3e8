package h7;

/** An event source: the two values (a, b) its events carry. */
public final class l_2 {
    public final Object a;
    public final Object b;

    public l_2(Object a, Object b) {
        this.a = a;
        this.b = b;
    }
}
