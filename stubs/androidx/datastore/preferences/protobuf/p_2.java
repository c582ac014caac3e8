// Stand-in for protobuf's CodedOutputStream (DataStore's copy, obfuscated p_2): buffers writes (h bytes held) until e0 flushes them to the stream.
package androidx.datastore.preferences.protobuf;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class p_2 {
    private final OutputStream output;
    private final ByteArrayOutputStream buffer;
    public final DataOutputStream out;
    public int h;

    public p_2(OutputStream output, int bufferSize) {
        this.output = output;
        // The buffer grows past bufferSize and its bytes reach output only on e0, whereas
        // protobuf's CodedOutputStream writes out whenever its fixed buffer fills.
        this.buffer = new ByteArrayOutputStream(Math.max(bufferSize, 1)) {
            @Override
            public synchronized void write(byte[] b, int off, int len) {
                super.write(b, off, len);
                h = size();
            }

            @Override
            public synchronized void write(int b) {
                super.write(b);
                h = size();
            }
        };
        this.out = new DataOutputStream(buffer);
    }

    public void e0() throws IOException {
        buffer.writeTo(output);
        buffer.reset();
        h = 0;
        output.flush();
    }
}
