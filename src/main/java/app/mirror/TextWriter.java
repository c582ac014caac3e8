package app.mirror;

import java.io.Writer;

/** A Writer that collects text in memory (commons-io StringBuilderWriter). */
public class TextWriter extends Writer {
    private final StringBuilder builder;

    public TextWriter() {
        this(16);
    }

    public TextWriter(int capacity) {
        builder = new StringBuilder(capacity);
    }

    @Override
    public void write(char[] chars, int offset, int length) {
        builder.append(chars, offset, length);
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }

    @Override
    public String toString() {
        return builder.toString();
    }
}
