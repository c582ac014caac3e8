/*
 * Writes the buffer from position 0 into the file, replacing its contents. It then forces the data
 * to disk and resets the position to 0 for reuse.
 */
package bytes;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public final class ByteBufferIO {
    public static void writeToFile(ByteBuffer buffer, File file) throws IOException {
        buffer.position(0);
        try (FileChannel ch = new FileOutputStream(file).getChannel()) {
            ch.write(buffer);
            ch.force(false);
        }
        buffer.position(0);
    }
}
