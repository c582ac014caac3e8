// Stand-in for Vungle's ad internal (obfuscated): an ad's internals.
package com.vungle.ads;

public final class r0_2 {
}
