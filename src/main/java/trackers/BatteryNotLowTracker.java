/*
 * Gives a battery-not-low flag from battery-changed broadcasts; registration and state storage
 * come from the base tracker.
 */
package trackers;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/** True while the battery is above 15% or charging. */
public class BatteryNotLowTracker extends BroadcastTracker {
    public BatteryNotLowTracker(Context context) {
        super(context);
    }

    @Override
    public IntentFilter filter() {
        return new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
    }

    @Override
    public Object fromIntent(Intent intent) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // An unknown status counts as not low; otherwise level over scale must exceed 0.15, so
        // 16/100 gives 0.16, true, and 15/100 gives exactly 0.15, false.
        return status == BatteryManager.BATTERY_STATUS_UNKNOWN || level / (float) scale > 0.15f;
    }
}
