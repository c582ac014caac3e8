/*
 * Returns its argument unchanged, or throws a NullPointerException without a message when it is
 * null.
 */
package check;

public final class Checks {
    public static <T> T verify(T o) {
        if (o == null) throw new NullPointerException();
        return o;
    }
}
