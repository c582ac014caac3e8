// Stand-in for AppLovin's bundled ExoPlayer Bundleable: a value saved to a Bundle; a_2 restores one.
package com.applovin.exoplayer2;

import android.os.Bundle;

public interface g_2 {
    interface a_2 {
        g_2 fromBundle(Bundle bundle);
    }
}
