// Stand-in for AppLovin's bundled ExoPlayer DrmSessionManager: a_2 is a session reference that can be released; b() is the empty one's release.
package com.applovin.exoplayer2.d;

public interface h_2 {
    interface a_2 {
        void release();

        static void b() {}
    }
}
