// Stand-in for Vungle's download listener (obfuscated): told how a download went.
package com.vungle.ads.internal.downloader;

public final class i_2 {
}
