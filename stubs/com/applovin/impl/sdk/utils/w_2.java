// Stand-in for AppLovin's SDK string utilities: d compares two strings, nulls first.
package com.applovin.impl.sdk.utils;

public final class w_2 {
    public static int d(String first, String second) {
        if (first == null) return second == null ? 0 : -1;
        if (second == null) return 1;
        return first.compareTo(second);
    }
}
