/*
 * Sends tagged log calls and metric lines to the Android log, with alias names forwarding to five
 * levels. It also runs an undelivered-element handler and folds any failure into the pending
 * exception.
 */
package core;

import android.util.Log;

import app.concurrent.TimerEvent;

/** WhisperLink log: tag, message and an optional throwable; metrics go to the debug log. */
public final class Log2 {
    public static Object handler;

    /**
     * init and checkpoint have empty bodies, so calling them has no effect.
     */
    public static void init() {
    }

    public static void checkpoint() {
    }

    /**
     * String.valueOf turns a null message into the text "null" before it reaches the Android
     * logger.
     */
    public static void verbose(String tag, String msg, Throwable t) { Log.v(tag, String.valueOf(msg), t); }

    public static void debug(String tag, String msg, Throwable t) { Log.d(tag, String.valueOf(msg), t); }

    public static void info(String tag, String msg, Throwable t) { Log.i(tag, String.valueOf(msg), t); }

    public static void warning(String tag, String msg, Throwable t) { Log.w(tag, String.valueOf(msg), t); }

    public static void error(String tag, String msg, Throwable t) { Log.e(tag, String.valueOf(msg), t); }

    public static void warn(String tag, String msg, Throwable t) { warning(tag, msg, t); }

    public static void logDebug(String tag, String msg, Throwable t) { debug(tag, msg, t); }

    public static void logInfo(String tag, String msg, Throwable t) { info(tag, msg, t); }

    public static void logWarning(String tag, String msg, Throwable t) { warning(tag, msg, t); }

    public static void logError(String tag, String msg, Throwable t) { error(tag, msg, t); }

    public static void metric(String name, TimerEvent event, double value) {
        // Writes one debug line tagged Metrics; for example, name "connect" and value 2.5 give
        // "connect <event> 2.5", with the event's toString in the middle.
        Log.d("Metrics", name + " " + event + " " + value);
    }

    public static void recordMetric(String name, TimerEvent event, double value) { metric(name, event, value); }

    /**
     * Calls the undelivered-element handler; a failure it throws is added to the given exception,
     * or returned wrapped when there is none.
     */
    public static Throwable callCatchingException(kotlin.jvm.functions.Function1<Object, ?> handler, Object element, Throwable undelivered) {
        try {
            handler.invoke(element);
        } catch (Throwable ex) {
            // If a pending exception exists and this failure is not its cause, the pending
            // exception is kept and gets the failure as suppressed; otherwise a new
            // RuntimeException wrapping the failure is returned.
            if (undelivered != null && undelivered.getCause() != ex) {
                undelivered.addSuppressed(ex);
            } else {
                return new RuntimeException("Exception in undelivered element handler for " + element, ex);
            }
        }
        // Reached when the handler succeeds or the failure was suppressed; the result is null when
        // nothing was pending and nothing failed.
        return undelivered;
    }
}
