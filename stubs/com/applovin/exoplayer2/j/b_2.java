// Stand-in for AppLovin's bundled ExoPlayer track selection: b orders entries by their value.
package com.applovin.exoplayer2.j;

import com.applovin.exoplayer2.v_2;

public final class b_2 {
    public static int b(v_2 first, v_2 second) {
        return Integer.compare(first.a, second.a);
    }
}
