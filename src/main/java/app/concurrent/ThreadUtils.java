/*
 * Shared thread infrastructure: a cached worker pool, a one-thread scheduler used as a main
 * thread, and helpers that tag the current thread's name while work runs. runOnWorkerThread and
 * runOnMainThread wrap each job in a TimedRunnable, which records the job's wait time as a metric
 * and renames the thread around it.
 */
package app.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import core.Log2;

public abstract class ThreadUtils
{
    /**
     * Static fields initialize in textual order, so this group exists before the static block
     * creates the NamedThreadFactory instances whose threads join it.
     */
    public static final ThreadGroup threadGroup = new ThreadGroup("WPThreadGroup");
    public static final ScheduledExecutorService mainThreadScheduler;
    public static final ExecutorService workerPool;

    public static void runOnWorkerThread(Runnable r, String name)
    {
        TimedRunnable timed = new TimedRunnable(0L, 0L, r, "WHISPERLINK_THREADPOOL_TASK_TIME_TO_RUN_", name);
        workerPool.execute(timed);
    }

    public static void runOnMainThread(Runnable r, String name)
    {
        TimedRunnable timed = new TimedRunnable(0L, 0L, r, "WHISPERLINK_MAIN_THREAD_TASK_TIME_TO_RUN_", name);
        mainThreadScheduler.execute(timed);
    }

    public static String appendThreadName(String s)
    {
        String oldName = Thread.currentThread().getName();
        if(s != null)
        {
            // Example: a thread named "T" with s "#3" becomes "T(#3)". A null s leaves the name
            // unchanged and skips the log line.
            Thread.currentThread().setName(oldName + "(" + s + ")");
            Log2.debug("ThreadUtils", "Start " + Thread.currentThread().getName(), null);
        }
        return oldName;
    }

    public static void restoreThreadName(String s, String s1)
    {
        Thread thread = Thread.currentThread();
        // s only controls the log line. The name is always reset to s1.
        if(s != null)
            Log2.debug("ThreadUtils", "End " + thread.getName() + " isInterrupted=" + thread.isInterrupted(), null);
        Thread.currentThread().setName(s1);
    }

    static 
    {
        workerPool = Executors.newCachedThreadPool(new NamedThreadFactory("WPWorker"));
        mainThreadScheduler = Executors.newScheduledThreadPool(1, new NamedThreadFactory("WhisperPlayMainThread"));
    }
}
