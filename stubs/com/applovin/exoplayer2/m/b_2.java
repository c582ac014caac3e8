// Stand-in for AppLovin's bundled ExoPlayer video color info: restored from a Bundle, holding nothing here.
package com.applovin.exoplayer2.m;

import android.os.Bundle;

public final class b_2 implements com.applovin.exoplayer2.g_2 {
    public static b_2 b(Bundle bundle) {
        return new b_2();
    }
}
