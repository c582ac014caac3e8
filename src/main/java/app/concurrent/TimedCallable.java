/*
 * Wraps a Callable so that calling it first records the time since construction as an ADD_TIMER
 * metric. It then runs the delegate with threadName appended to the current thread's name and
 * restores that name afterward. The measured value is the time spent waiting before execution, in
 * microseconds.
 */
package app.concurrent;

import java.util.concurrent.Callable;

import core.Log2;

public final class TimedCallable
    implements Callable
{

    public final Callable delegate;
    public final long startMicros;
    public final long pausedMicros = 0L;
    public final String threadName;
    public final String metricName = "WHISPERLINK_THREADPOOL_TASK_TIME_TO_RUN_";

    public TimedCallable(String threadName, Callable callable)
    {
        this.threadName = threadName;
        delegate = callable;
        startMicros = System.nanoTime() / 1000L;
    }

    @Override
    public final Object call()
        throws Exception
    {
        // Microseconds from construction to the start of call. pausedMicros is always 0, so it
        // subtracts nothing.
        long elapsedMicros = System.nanoTime() / 1000L - startMicros - pausedMicros;
        TimerEvent timerevent = TimerEvent.ADD_TIMER;
        Log2.recordMetric(metricName, timerevent, elapsedMicros);
        String threadName = this.threadName;
        String oldThreadName = ThreadUtils.appendThreadName(threadName);
        Object delegateCallObj = null;
        try
        {
            delegateCallObj = delegate.call();
        }
        finally
        {
            // Runs even when the delegate throws, so the thread name is never left modified.
            ThreadUtils.restoreThreadName(threadName, oldThreadName);
        }
        Object obj = delegateCallObj;
        return obj;
    }
}
