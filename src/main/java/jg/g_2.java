package jg;

/** A source that holds at most one value, given at once. */
public interface g_2 {
    Object call();
}
