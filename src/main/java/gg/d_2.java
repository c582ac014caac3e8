package gg;

/** A predicate over one value. */
public interface d_2 {
    boolean test(Object value);
}
