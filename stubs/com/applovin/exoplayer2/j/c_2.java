// Stand-in for AppLovin's bundled ExoPlayer track selector; c_3 its parameters, e_2 a selection override: restored from a Bundle, holding nothing here.
package com.applovin.exoplayer2.j;

import android.os.Bundle;

public final class c_2 {
    public static final class c_3 implements com.applovin.exoplayer2.g_2 {
        public static c_3 d(Bundle bundle) {
            return new c_3();
        }
    }

    public static final class e_2 implements com.applovin.exoplayer2.g_2 {
        public static e_2 b(Bundle bundle) {
            return new e_2();
        }
    }
}
