// Stand-in for Vungle's load result (obfuscated): what a load gave.
package com.vungle.ads.internal.load;

public final class a_2 {
}
