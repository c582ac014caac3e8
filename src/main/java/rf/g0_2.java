package rf;

/** Saved state helpers: the handle for a view model made with the given extras. */
public final class g0_2 {
    public static androidx.lifecycle.o0_2 b(y1.c_2 extras) {
        return new androidx.lifecycle.o0_2();
    }
}
