// Stand-in for Vungle's VungleError (obfuscated): an ad error.
package com.vungle.ads;

public final class w2_2 {
}
