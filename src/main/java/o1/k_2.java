package o1;

/** Reads and writes a DataStore value. */
public interface k_2 {
    r1.a_2 f(java.io.FileInputStream input) throws java.io.IOException;

    void i(Object value, q_2 output) throws java.io.IOException;
}
