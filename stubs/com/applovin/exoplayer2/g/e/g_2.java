// Stand-in for AppLovin's bundled ExoPlayer Id3Decoder: a_2 picks the ID3 frames to decode; c decodes none.
package com.applovin.exoplayer2.g.e;

public final class g_2 {
    public interface a_2 {
        boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3);
    }

    public static boolean c(int majorVersion, int id0, int id1, int id2, int id3) {
        return false;
    }
}
