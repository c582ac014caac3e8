// Stand-in for Vungle's download progress (obfuscated): where a download stands.
package com.vungle.ads.internal.downloader;

public final class d_2 {
}
