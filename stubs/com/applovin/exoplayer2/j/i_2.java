// Stand-in for AppLovin's bundled ExoPlayer track selection: restored from a Bundle, holding nothing here.
package com.applovin.exoplayer2.j;

import android.os.Bundle;

public final class i_2 implements com.applovin.exoplayer2.g_2 {
    public static i_2 b(Bundle bundle) {
        return new i_2();
    }
}
