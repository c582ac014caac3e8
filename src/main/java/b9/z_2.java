/*
 * Holds one Handler, given at construction and never replaced.
 */
package b9;

/** Wraps a Handler. */
public final class z_2 {
    public final android.os.Handler a;

    public z_2(android.os.Handler a) {
        this.a = a;
    }
}
