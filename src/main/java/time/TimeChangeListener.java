/*
 * A broadcast receiver that only logs each received intent's action under a debug tag; kind is
 * stored and not read here.
 */
package time;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import core.Log2;

/** Logs clock and time-zone changes. */
public final class TimeChangeListener extends BroadcastReceiver {
    public final int kind;

    public TimeChangeListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log2.debug("TimeChangeListener", "Time changed: " + intent.getAction(), null);
    }
}
