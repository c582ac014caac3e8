// Stand-in for Vungle's download request (obfuscated): one asset to download.
package com.vungle.ads.internal.downloader;

public final class n_2 {
}
