package hg;

import java.util.concurrent.atomic.AtomicReference;

/** Disposable helpers; DISPOSED marks a reference that was disposed. */
public enum b_2 implements eg.b_2 {
    DISPOSED;

    @Override
    public void c() {}

    /** Validates a new upstream: true if none was set before; a second one is disposed. */
    public static boolean l(eg.b_2 current, eg.b_2 next) {
        if (next == null) {
            com.bumptech.glide.f_2.I(new NullPointerException("next is null"));
            return false;
        }
        if (current != null) {
            next.c();
            com.bumptech.glide.f_2.I(new IllegalStateException("Disposable already set!"));
            return false;
        }
        return true;
    }

    /** Sets the reference once; a later one is disposed. */
    public static boolean k(AtomicReference field, eg.b_2 d) {
        if (field.compareAndSet(null, d)) {
            return true;
        }
        d.c();
        if (field.get() != DISPOSED) {
            com.bumptech.glide.f_2.I(new IllegalStateException("Disposable already set!"));
        }
        return false;
    }
}
