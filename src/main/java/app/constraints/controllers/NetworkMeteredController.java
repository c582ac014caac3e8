/*
 * Tracks work that needs a metered network, using the network tracker from TrackerHelper and
 * judging each NetworkState it reports.
 */
package app.constraints.controllers;

import android.content.Context;
import android.os.Build;

import androidx.work.Logger;
import androidx.work.NetworkType;

import constraints.NetworkState;

import trackers.NetworkTracker;
import trackers.TrackerHelper;

import model.WorkSpec;

import config.TrackerConfig;

public final class NetworkMeteredController extends ConstraintController {
    /**
     * Log tag, assigned once in the static initializer.
     */
    public static final String TAG;

    public NetworkMeteredController(Context context, TrackerConfig config) {
        super((NetworkTracker) TrackerHelper.getInstance(context, config).networkTracker);
    }

    @Override
    public final boolean matches(WorkSpec workSpec) {
        return workSpec.constraints.networkType == NetworkType.METERED;
    }

    @Override
    public final boolean isUnmet(Object dataItem) {
        NetworkState networkState = (NetworkState) dataItem;
        // Below API 26 metering is not checked, so any connected network satisfies the constraint
        // and each check logs a message. From 26 on, the network must be both connected and
        // metered.
        if (Build.VERSION.SDK_INT < 26) {
            Logger.get().a(TAG, "Metered network constraint is not supported before API 26, only checking for connected state.", new Throwable[0]);
            return !networkState.connected;
        }
        return !networkState.connected || !networkState.metered;
    }

    static {
        TAG = Logger.tagWithPrefix("NetworkMeteredCtrlr");
    }
}
