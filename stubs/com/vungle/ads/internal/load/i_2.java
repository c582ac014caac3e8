// Stand-in for Vungle's ad request loader (obfuscated): load steps the ad SDK runs; never fills here.
package com.vungle.ads.internal.load;

public final class i_2 {
    public static void a(com.vungle.ads.internal.network.k_2 api, adload.AdLoadData data, j_2 callback) {}

    public static void b(j_2 callback, Throwable error, adload.AdLoadData data) {}
}
