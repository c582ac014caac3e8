// Stand-in for AppLovin's bundled ExoPlayer DRM event listener: a_2 is told keys were loaded (a), restored (b) or removed (c).
package com.applovin.exoplayer2.d;

public interface g_2 {
    interface a_2 {
        void a();

        void b();

        void c();
    }
}
