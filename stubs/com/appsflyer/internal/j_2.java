// Stand-in for an AppsFlyer internal helper that opens the stripped measurement request builders.
package com.appsflyer.internal;

public final class j_2 {
    public static void e() {}

    public static void j() {}

    public static void k() {}
}
