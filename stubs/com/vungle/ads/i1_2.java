// Stand-in for Vungle's banner view (obfuscated): a banner placement.
package com.vungle.ads;

public final class i1_2 {
}
