// Stand-in for AppLovin's bundled ExoPlayer ad playback state; a_3 is an ad group: restored from a Bundle, holding nothing here.
package com.applovin.exoplayer2.h.a;

import android.os.Bundle;

public final class a_2 implements com.applovin.exoplayer2.g_2 {
    public static com.applovin.exoplayer2.h.a.a_2 b(Bundle bundle) {
        return new com.applovin.exoplayer2.h.a.a_2();
    }

    public static final class a_3 implements com.applovin.exoplayer2.g_2 {
        public static a_3 b(Bundle bundle) {
            return new a_3();
        }
    }
}
