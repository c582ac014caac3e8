/*
 * Null-tolerant string checks and equality; isEmpty treats whitespace-only text such as "  " as
 * empty, but isNullOrEmpty does not.
 */
package core;

public final class StringUtils {
    public static boolean isEmpty(String s) { return s == null || s.trim().length() == 0; }

    public static boolean isNullOrEmpty(String s) { return s == null || s.length() == 0; }

    public static boolean isEqual(Object a, Object b) { return a == null ? b == null : a.equals(b); }

    public static boolean areEqual(Object a, Object b) { return isEqual(a, b); }
}
