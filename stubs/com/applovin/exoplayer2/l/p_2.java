// Stand-in for AppLovin's bundled ExoPlayer ListenerSet: b hands an event (a_2) to every listener; b_2 is told when an iteration over the listeners ends.
package com.applovin.exoplayer2.l;

public final class p_2 {
    /** An event handed to one listener. */
    public interface a_2 {
        void invoke(Object listener);
    }

    /** Hands the event to every listener in the set. */
    public static void b(java.util.concurrent.CopyOnWriteArraySet<?> listeners, int eventFlag, a_2 event) {
        for (Object listener : listeners) {
            event.invoke(listener);
        }
    }

    public interface b_2 {
        void invoke(Object listener, m_2 flags);
    }
}
