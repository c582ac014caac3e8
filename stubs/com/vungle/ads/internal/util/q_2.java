// Stand-in for Vungle's file utility (obfuscated q_2): a runs a step on a path; nothing is done here.
package com.vungle.ads.internal.util;

public final class q_2 {
    public static void a(String path, q_2 util, kotlin.jvm.functions.Function1<?, ?> callback) {}
}
