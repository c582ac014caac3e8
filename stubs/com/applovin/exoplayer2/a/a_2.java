// Stand-in for AppLovin's bundled ExoPlayer AnalyticsCollector: i0 tells a listener which events happened.
package com.applovin.exoplayer2.a;

public final class a_2 {
    public static void i0(b_2 listener, com.applovin.exoplayer2.l.m_2 events) {
        listener.a(events);
    }
}
