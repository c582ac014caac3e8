package o1;

import java.io.IOException;
import java.io.OutputStream;

/** An output stream a serializer writes to but may not close: close only flushes. */
public final class q_2 extends OutputStream {
    private final OutputStream out;

    public q_2(OutputStream out) {
        this.out = out;
    }

    @Override
    public void write(int b) throws IOException {
        out.write(b);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        out.write(b, off, len);
    }

    @Override
    public void close() throws IOException {
        out.flush();
    }
}
