package sf;

/** One operation over length bytes of a readable buffer; returns the bytes still wanted. */
public interface k0_2 {
    int a(f4_2 buffer, int length, Object dest, int offset) throws java.io.IOException;
}
