package ug;

import java.util.concurrent.atomic.AtomicReference;

/** Error accumulation: adds an error to the ones held; false once the holder is terminated. */
public final class d_2 {
    public static final Throwable TERMINATED = new Throwable("terminated");

    public static boolean a(AtomicReference field, Throwable error) {
        while (true) {
            Throwable current = (Throwable) field.get();
            if (current == TERMINATED) {
                return false;
            }
            Throwable next = current == null ? error : new RuntimeException("Multiple errors", current);
            if (current != null) {
                next.addSuppressed(error);
            }
            if (field.compareAndSet(current, next)) {
                return true;
            }
        }
    }
}
