// Stand-in for ExoPlayer 2 Format: a media format with the one field the code reads (j).
package com.google.android.exoplayer2;

public final class Format {
    public int j;
}
