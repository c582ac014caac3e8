/*
 * Creates threads whose names carry a pool number and a per-pool sequence number, and puts every
 * thread in ThreadUtils.threadGroup.
 */
package app.concurrent;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * ThreadFactory implementation which names threads
 */
public final class NamedThreadFactory implements ThreadFactory
{

    /**
     * Shared by all factories, so each new factory gets the next pool number, starting at 1.
     */
    public static final AtomicInteger poolCounter = new AtomicInteger(0);

    public final String prefix;
    public final AtomicInteger threadCounter = new AtomicInteger(0);

    public NamedThreadFactory(String s)
    {
        StringBuilder sb = new StringBuilder();
        AtomicInteger atomicinteger = poolCounter;
        prefix = sb.append("WP_").append(atomicinteger.incrementAndGet()).append("_").append(s).append("_").toString();
    }


    @Override
    public final Thread newThread(Runnable runnable) {
        // Example: the second factory created with "X" names its threads "WP_2_X_0", "WP_2_X_1",
        // and so on. Its counter starts at 0 for each factory.
        Thread thread= new Thread(ThreadUtils.threadGroup, runnable, (new StringBuilder()).append(prefix).append(threadCounter.getAndIncrement()).toString());

        return thread;
    }
}
