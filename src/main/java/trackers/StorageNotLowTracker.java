/*
 * Tracks whether storage is not low from the system's storage-ok and storage-low broadcasts.
 */
package trackers;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/** True unless the system has said storage is low. */
public class StorageNotLowTracker extends BroadcastTracker {
    public StorageNotLowTracker(Context context) {
        super(context);
    }

    @Override
    public IntentFilter filter() {
        IntentFilter f = new IntentFilter(Intent.ACTION_DEVICE_STORAGE_OK);
        f.addAction(Intent.ACTION_DEVICE_STORAGE_LOW);
        return f;
    }

    @Override
    public Object computeState() {
        Intent sticky = context.registerReceiver(null, filter());
        // With no sticky storage broadcast, storage is taken as fine, where the base class would
        // give null.
        return sticky == null ? Boolean.TRUE : fromIntent(sticky);
    }

    @Override
    public Object fromIntent(Intent intent) {
        // Any action other than storage-low, storage-ok included, reads as true.
        return !Intent.ACTION_DEVICE_STORAGE_LOW.equals(intent.getAction());
    }
}
