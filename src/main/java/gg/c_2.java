package gg;

/** A function of one value. */
public interface c_2 {
    Object apply_2(Object value);
}
