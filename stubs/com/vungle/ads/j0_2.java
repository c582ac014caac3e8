// Stand-in for Vungle's ad (obfuscated): a placement.
package com.vungle.ads;

public final class j0_2 {
}
