// Stand-in for Vungle's platform (obfuscated): a hands the configuration to the callback; nothing is fetched here.
package com.vungle.ads.internal.platform;

public final class b_2 {
    public static void a(b_2 platform, callbacks.ConfigCallback callback) {}
}
