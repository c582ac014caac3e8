package si;

/** Encodes values to bytes and back. */
public interface b_2 {
    byte[] m(java.io.Serializable from);

    Object s(byte[] from);
}
