package jg;

/** A queue of values. */
public interface i_2 {
    boolean offer(Object value);

    Object poll();
}
