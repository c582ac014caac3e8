package rf;

/** Reads a size and a presence flag off a message. */
public interface u1_2 {
    int e(Object o);

    boolean d(Object o);
}
