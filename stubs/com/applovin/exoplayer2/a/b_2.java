// Stand-in for AppLovin's bundled ExoPlayer AnalyticsListener: told which events happened.
package com.applovin.exoplayer2.a;

public interface b_2 {
    void a(com.applovin.exoplayer2.l.m_2 events);
}
