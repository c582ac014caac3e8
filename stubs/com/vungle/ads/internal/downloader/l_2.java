// Stand-in for Vungle's asset downloader (obfuscated): a download step the ad SDK runs; never fills here.
package com.vungle.ads.internal.downloader;

public final class l_2 {
    public static void a(l_2 downloader, n_2 request, i_2 listener) {}
}
