package jg;

/** A fuseable upstream: k requests a fusion mode, f takes the next value. */
public interface e_2 {
    int k(int mode);

    Object f();
}
