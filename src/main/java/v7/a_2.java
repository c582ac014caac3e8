package v7;

/** Makes metadata decoders for the formats it supports. */
public interface a_2 {
    ab.g_2 c(com.google.android.exoplayer2.Format format);

    boolean h(com.google.android.exoplayer2.Format format);
}
