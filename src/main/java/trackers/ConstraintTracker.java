/*
 * Base for state trackers: subclasses compute the state, start and stop their own listening, and
 * write state while holding monitor.
 */
package trackers;

import java.util.LinkedHashSet;

import android.content.Context;

import androidx.work.Logger;

/** Watches one device state for the controllers registered with it. */
public abstract class ConstraintTracker {
    public static final String TAG = Logger.tagWithPrefix("ConstraintTracker");
    public final Object monitor = new Object();
    /**
     * Insertion-ordered and free of duplicates.
     */
    public final LinkedHashSet controllers = new LinkedHashSet();
    public final Context context;
    public Object state;

    public ConstraintTracker(Context context) {
        // Keeps the application context, so a tracker held for the process does not retain an
        // activity.
        this.context = context.getApplicationContext();
    }

    public abstract Object computeState();

    public abstract void startTracking();

    public abstract void stopTracking();
}
