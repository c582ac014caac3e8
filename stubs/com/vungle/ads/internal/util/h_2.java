// Stand-in for Vungle's util step (obfuscated h_2): a runs it; nothing is done here.
package com.vungle.ads.internal.util;

public final class h_2 {
    public static void a(h_2 step) {}
}
