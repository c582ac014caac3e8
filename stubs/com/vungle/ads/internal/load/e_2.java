// Stand-in for Vungle's asset loader (obfuscated): a load step the ad SDK runs; never fills here.
package com.vungle.ads.internal.load;

public final class e_2 {
    public static void a(com.vungle.ads.internal.downloader.n_2 request, h_2 loader, com.vungle.ads.internal.downloader.d_2 progress) {}
}
