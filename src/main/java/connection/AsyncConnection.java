package connection;

import java.nio.channels.WritableByteChannel;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;

/** A connection that writes queued buffers to its channel and is released once they are all out. */
public class AsyncConnection {
    public WritableByteChannel channel;
    public final ArrayDeque<ByteBuffer> pending = new ArrayDeque<>();
    public int pendingCount;

    public void flushPending() throws java.io.IOException {
        while (!pending.isEmpty()) {
            ByteBuffer b = pending.peek();
            channel.write(b);
            if (b.hasRemaining()) return;
            pending.poll();
        }
    }

    public boolean isComplete() {
        return pending.isEmpty();
    }

    public void release() throws java.io.IOException {
        channel.close();
        channel = null;
    }
}
