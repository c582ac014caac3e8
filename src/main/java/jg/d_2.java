package jg;

/** A disposable queue that can fuse with its consumer; k requests a fusion mode and returns the one granted. */
public interface d_2 extends i_2, eg.b_2 {
    int k(int mode);
}
