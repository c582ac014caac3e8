// Stand-in for Vungle's ad loader (obfuscated): loads an ad's assets.
package com.vungle.ads.internal.load;

public final class h_2 {
}
