package fa;

/** Charsets. */
public final class f_2 {
    public static final java.nio.charset.Charset a = java.nio.charset.StandardCharsets.US_ASCII;
    public static final java.nio.charset.Charset c = java.nio.charset.StandardCharsets.UTF_8;
}
