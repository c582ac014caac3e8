// Stand-in for Vungle's banner relay (obfuscated): b tells a banner of an error; nothing listens here.
package com.vungle.ads;

public final class d1_2 {
    public static void b(i1_2 banner, w2_2 error) {}
}
