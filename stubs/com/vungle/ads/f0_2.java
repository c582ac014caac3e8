// Stand-in for Vungle's ad listener relay (obfuscated): a tells the listener of an error; nothing listens here.
package com.vungle.ads;

public final class f0_2 {
    public static void b(f0_2 ad, w2_2 error) {}
}
