// Stand-in for AppLovin's bundled ExoPlayer audio attributes: restored from a Bundle, holding nothing here.
package com.applovin.exoplayer2.b;

import android.os.Bundle;

public final class d_2 implements com.applovin.exoplayer2.g_2 {
    public static d_2 b(Bundle bundle) {
        return new d_2();
    }
}
