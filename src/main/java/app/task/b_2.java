package app.task;

/**
 * A Firebase component: its name (a, may be null), the interfaces it provides (b), its dependencies (c),
 * instantiation (d), type (e), factory (f) and published classes (g).
 */
public final class b_2 {
    public final String a;
    public final Object b;
    public final Object c;
    public final int d;
    public final int e;
    public final Object f;
    public final Object g;

    public b_2(String a, Object b, Object c, int d, int e, Object f, Object g) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }
}
