// Stand-in for Vungle's ad load callback (obfuscated): told how a load went.
package com.vungle.ads.internal.load;

public final class j_2 {
}
