// Stand-in for Vungle's ad internal relay (obfuscated): a tells an ad of an error; nothing listens here.
package com.vungle.ads.internal;

public final class v0_2 {
    public static void a(com.vungle.ads.r0_2 ad, com.vungle.ads.w2_2 error) {}
}
