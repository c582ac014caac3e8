package jg;

/** A single that can hand itself on as an observable. */
public interface c_2 {
    bg.l_2 a();
}
