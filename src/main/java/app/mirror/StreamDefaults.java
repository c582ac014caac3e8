package app.mirror;

/** Stream constants: marker is the end-of-stream value (commons-io IOUtils.EOF). */
public final class StreamDefaults {
    public static final int marker = -1;

    private StreamDefaults() {
    }
}
