/*
 * Returns the value unchanged, or throws NullPointerException with the given message when it is
 * null.
 */
package u4;

/** Null checks. */
public final class k0_2 {
    public static Object y(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
