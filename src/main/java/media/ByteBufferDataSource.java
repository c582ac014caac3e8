/*
 * Serves media bytes from a ByteBuffer's indices 0 to its limit, using absolute gets so the
 * buffer's own position never moves; reads starting at or past the limit return -1 as end of data.
 */
package media;

import java.nio.ByteBuffer;

import android.media.MediaDataSource;

/** A media data source reading from a byte buffer. */
public final class ByteBufferDataSource extends MediaDataSource {
    private final ByteBuffer buffer;

    public ByteBufferDataSource(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public int readAt(long position, byte[] out, int offset, int size) {
        if (position >= buffer.limit()) return -1;
        // Copies at most the bytes left before the limit, so with limit 100, position 90 and size
        // 20, n is 10.
        int n = (int) Math.min(size, buffer.limit() - position);
        for (int i = 0; i < n; i++) out[offset + i] = buffer.get((int) position + i);
        return n;
    }

    @Override
    public long getSize() {
        return buffer.limit();
    }

    @Override
    public void close() {
    }
}
