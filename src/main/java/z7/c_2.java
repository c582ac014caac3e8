package z7;

/** Decodes ID3 tags, keeping the frames a predicate picks (all when null). */
public final class c_2 implements ab.g_2 {
    public final Object framePredicate;

    public c_2(Object framePredicate) {
        this.framePredicate = framePredicate;
    }
}
