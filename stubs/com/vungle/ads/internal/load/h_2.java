// Stand-in for Vungle's ad loader (obfuscated): loads an ad's assets; a hands it a load result, which nothing takes here.
package com.vungle.ads.internal.load;

public final class h_2 {
    public static void a(h_2 loader, a_2 result) {}
}
