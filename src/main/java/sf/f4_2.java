package sf;

import java.io.IOException;
import java.io.OutputStream;

/** A readable buffer: bytes are skipped or copied out to a stream. */
public interface f4_2 {
    void skipBytes(int length);

    void Z(OutputStream dest, int length) throws IOException;

    /** Copies length bytes into dest at offset. */
    void E(int offset, int length, byte[] dest);
}
