// Stand-in for AppLovin's bundled ExoPlayer ListenerSet: b_2 is told when an iteration over the listeners ends.
package com.applovin.exoplayer2.l;

public final class p_2 {
    public interface b_2 {
        void invoke(Object listener, m_2 flags);
    }
}
