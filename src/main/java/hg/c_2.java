package hg;

/** The disposable of a stream that holds nothing to dispose. */
public enum c_2 implements eg.b_2 {
    INSTANCE;

    @Override
    public void c() {}
}
