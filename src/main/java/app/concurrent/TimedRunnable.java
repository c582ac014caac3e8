/*
 * Wraps a Runnable so that each run records how long it waited since construction, or since the
 * previous run, as an ADD_TIMER metric. The delegate then runs with threadName appended to the
 * thread's name. The first constructor argument goes into accumulatedMicros and the second into
 * limitMicros, and ThreadUtils passes 0 for both.
 */
package app.concurrent;

import core.Log2;

public final class TimedRunnable implements Runnable
{
    public final Runnable delegate;
    public final String metricName;
    public final long limitMicros;
    public long startMicros;
    public final String threadName;
    public long accumulatedMicros;

    public TimedRunnable(long startTime, long accumulatedMicros, Runnable delegate, String metricName, String threadName)
    {
        this.metricName = metricName;
        this.threadName = threadName;
        this.delegate = delegate;
        limitMicros = accumulatedMicros;
        startMicros = System.nanoTime() / 1000L;
        this.accumulatedMicros = startTime;
    }

    @Override
    public final void run()
    {
        long startTime = limitMicros;
        // Microseconds since startMicros, minus accumulatedMicros. With ThreadUtils' zeros, this
        // is the plain wait time.
        long elapsedTime = System.nanoTime() / 1000L - startMicros - accumulatedMicros;
        TimerEvent timerevent = TimerEvent.ADD_TIMER;
        Log2.recordMetric(metricName, timerevent, elapsedTime);
        String threadName = this.threadName;
        String oldThreadName = ThreadUtils.appendThreadName(threadName);
        try
        {
            delegate.run();
        }
        finally
        {
            ThreadUtils.restoreThreadName(threadName, oldThreadName);
            startMicros = System.nanoTime() / 1000L;
            // startMicros is reset to the end of this run and accumulatedMicros is set to
            // limitMicros, so a second run of the same instance measures from here.
            accumulatedMicros = startTime;
        }
    }
}
