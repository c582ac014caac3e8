/*
 * Supplies a tracker's state from broadcasts; subclasses give the filter and the intent-to-state
 * mapping. computeState reads the last sticky intent without keeping a receiver. startTracking
 * registers the receiver that rewrites state under monitor on each broadcast, and stopTracking
 * unregisters it, so it needs a prior startTracking.
 */
package trackers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/** A tracker whose state comes from a sticky or repeated broadcast. */
public abstract class BroadcastTracker extends ConstraintTracker {
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            synchronized (monitor) {
                state = fromIntent(intent);
            }
        }
    };

    public BroadcastTracker(Context context) {
        super(context);
    }

    public abstract IntentFilter filter();

    public abstract Object fromIntent(Intent intent);

    @Override
    public Object computeState() {
        Intent sticky = context.registerReceiver(null, filter());
        return sticky == null ? null : fromIntent(sticky);
    }

    @Override
    public void startTracking() {
        context.registerReceiver(receiver, filter());
    }

    @Override
    public void stopTracking() {
        context.unregisterReceiver(receiver);
    }
}
