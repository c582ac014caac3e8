package sf;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/** Thread helpers. */
public final class n1_2 {
    private n1_2() {}

    /** A factory of daemon threads named by the format, %d taking a running count. */
    public static ThreadFactory d(String nameFormat) {
        AtomicLong count = new AtomicLong();
        return r -> {
            Thread t = Executors.defaultThreadFactory().newThread(r);
            t.setDaemon(true);
            t.setName(String.format(java.util.Locale.ROOT, nameFormat, count.getAndIncrement()));
            return t;
        };
    }
}
