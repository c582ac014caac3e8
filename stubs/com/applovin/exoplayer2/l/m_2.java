// Stand-in for AppLovin's bundled ExoPlayer FlagSet: the set of events that happened.
package com.applovin.exoplayer2.l;

public final class m_2 {}
