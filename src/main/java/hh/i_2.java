package hh;

/** Parses a value from JSON at a scale. */
public interface i_2 {
    Object v(v3.b_2 reader, float scale) throws java.io.IOException;
}
