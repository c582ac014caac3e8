// Stand-in for AppLovin's bundled ExoPlayer track group entry: compared by j.b_2.
package com.applovin.exoplayer2;

public final class v_2 {
    public int a;

    public v_2(int a) {
        this.a = a;
    }
}
