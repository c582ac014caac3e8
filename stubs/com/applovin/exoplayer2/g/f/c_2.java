// Stand-in for AppLovin's bundled ExoPlayer metadata entry: a_2 entries order by their start time.
package com.applovin.exoplayer2.g.f;

public final class c_2 {
    public static final class a_2 {
        public final long a;

        public a_2(long a) {
            this.a = a;
        }

        public static int b(a_2 first, a_2 second) {
            return Long.compare(first.a, second.a);
        }
    }
}
