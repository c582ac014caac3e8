package ga;

/** A fixed list of values. */
public final class q0_2 {
    public final java.util.List<Object> a;

    public q0_2(java.util.List<Object> a) {
        this.a = a;
    }
}
