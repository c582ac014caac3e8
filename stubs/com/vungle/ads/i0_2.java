// Stand-in for Vungle's ad load relay (obfuscated): a tells an ad of an error; nothing listens here.
package com.vungle.ads;

public final class i0_2 {
    public static void a(j0_2 ad, w2_2 error) {}
}
