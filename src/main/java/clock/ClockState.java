/*
 * Shared static start flag and start time with two lock objects; now() gives wall-clock
 * milliseconds since the epoch.
 */
package clock;

/** When the process clock started. */
public final class ClockState {
    public static final Object startLock = new Object();
    public static final Object stateLock = new Object();
    public static boolean started;
    public static long startTime;

    public static long now() {
        return System.currentTimeMillis();
    }
}
