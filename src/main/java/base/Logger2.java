/*
 * Null-tolerant equality: two nulls are equal, one null is not.
 */
package base;

import java.util.Objects;

/** Small value helpers. */
public final class Logger2 {
    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
