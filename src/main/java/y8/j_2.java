package y8;

/** A track selection definition: the group (a), the track indices (b) and the selection type (c). */
public final class j_2 {
    public final Object a;
    public final int[] b;
    public final int c;

    public j_2(Object a, int[] b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
