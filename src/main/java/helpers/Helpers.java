/*
 * Static helpers for a fresh lock object, a two-string concatenation and a three-part
 * StringBuilder.
 */
package helpers;

public final class Helpers {
    public static Object createLock() {
        return new Object();
    }

    public static String append(String a, String b) {
        return a + b;
    }

    public static StringBuilder builder(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }
}
