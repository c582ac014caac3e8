// Stand-in for AppLovin's bundled ExoPlayer track selector: its format orderings (e, c); c_3 its parameters and e_2 a selection override, restored from a Bundle and holding nothing here.
package com.applovin.exoplayer2.j;

import android.os.Bundle;

public final class c_2 {
    /** Orders format values, -1 (unset) first. */
    public static int e(Integer first, Integer second) {
        if (first == -1) return second == -1 ? 0 : -1;
        if (second == -1) return 1;
        return first - second;
    }

    /** Keeps every pair equal. */
    public static int c(Integer first, Integer second) {
        return 0;
    }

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
