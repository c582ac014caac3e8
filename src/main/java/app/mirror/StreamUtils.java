/*
 * Reads a whole byte stream into a string using the platform default charset.
 */
package app.mirror;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Reader;
import java.nio.charset.Charset;

public abstract class StreamUtils {
    static {
        char separatorChar = File.separatorChar;
        TextWriter lineWriter = new TextWriter(0);
        PrintWriter print = new PrintWriter(lineWriter);
        print.println();
        lineWriter.toString();
        print.close();
    }

    public static String readStream(InputStream input) {
        Charset charset = Charset.defaultCharset();
        TextWriter output = new TextWriter();
        int marker = StreamDefaults.marker;
        Charset readCharset = charset == null ? Charset.defaultCharset() : charset;
        Reader in = new InputStreamReader(input, readCharset);
        // Each read fills up to 4096 chars, and only the count returned is appended, so a final
        // short read of 100 chars adds just those 100.
        char[] buffer = new char[4096];
        while (true) {
            try {
                while (true) {
                    int pos = in.read(buffer);
                    if (-1 == pos) {
                        break;
                    }
                    output.write(buffer, 0, pos);
                }
            } catch (IOException e) {
                e.printStackTrace();
                // stop reading after an I/O error and return what was read
            }
            return output.toString();
        }
    }
}
