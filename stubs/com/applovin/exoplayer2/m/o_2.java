// Stand-in for AppLovin's bundled ExoPlayer video size: restored from a Bundle, holding nothing here.
package com.applovin.exoplayer2.m;

import android.os.Bundle;

public final class o_2 implements com.applovin.exoplayer2.g_2 {
    public static o_2 b(Bundle bundle) {
        return new o_2();
    }
}
