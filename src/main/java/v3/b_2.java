package v3;

/** Reads JSON tokens: l peeks the next token (1 begins an array, 7 a number), a and c begin and end an array, i reads a number. */
public interface b_2 {
    int l() throws java.io.IOException;

    void a() throws java.io.IOException;

    void c() throws java.io.IOException;

    double i() throws java.io.IOException;
}
