package gg;

/** An action with no arguments. */
public interface a_2 {
    void run();
}
