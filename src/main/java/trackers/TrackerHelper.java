/*
 * Holds one tracker of each kind, all built together on first access.
 */
package trackers;

import android.content.Context;

import config.TrackerConfig;

/** The process-wide set of constraint trackers. */
public class TrackerHelper {
    private static TrackerHelper instance;
    public final Object batteryNotLowTracker;
    public final Object chargingTracker;
    public final Object networkTracker;
    public final Object storageNotLowTracker;

    private TrackerHelper(Context context) {
        batteryNotLowTracker = new BatteryNotLowTracker(context);
        chargingTracker = new ChargingTracker(context);
        networkTracker = new NetworkTracker(context);
        storageNotLowTracker = new StorageNotLowTracker(context);
    }

    /**
     * A synchronized lazy singleton: the first call's context builds the trackers, and every later
     * call gets that same instance whatever it passes.
     */
    public static synchronized TrackerHelper getInstance(Context context, TrackerConfig config) {
        if (instance == null) instance = new TrackerHelper(context);
        return instance;
    }
}
