/*
 * Null checks that throw a message-less NullPointerException and otherwise return their argument;
 * concat appends a long's decimal digits.
 */
package prefs;

public final class PreferenceHelper {
    public static <T> T checkNotNull(T o) {
        if (o == null) throw new NullPointerException();
        return o;
    }

    public static <T> T requireNonNull(T o) { return checkNotNull(o); }

    public static <T> T requireSecure(T o) { return checkNotNull(o); }

    public static String concat(String a, long b) { return a + b; }
}
