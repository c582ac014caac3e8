/*
 * Holds the SDK level, read once when the class loads, and an equality test that accepts nulls on
 * either side.
 */
package compat;

import android.os.Build;

public final class PlatformUtil {
    public static final int sdkInt = Build.VERSION.SDK_INT;

    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
