// Stand-in for Vungle's ad API client (obfuscated): the ad server client; no request is made here.
package com.vungle.ads.internal.network;

public final class k_2 {
}
