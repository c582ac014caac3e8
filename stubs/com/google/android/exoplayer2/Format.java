// Stand-in for ExoPlayer 2 Format: a media format with the fields the code reads (j, and n the sample MIME type).
package com.google.android.exoplayer2;

public final class Format {
    public int j;
    /** The sample MIME type. */
    public String n;
}
