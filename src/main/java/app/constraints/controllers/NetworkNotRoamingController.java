/*
 * Tracks work that needs a non-roaming network through the network tracker from TrackerHelper.
 */
package app.constraints.controllers;

import android.content.Context;

import androidx.work.Logger;
import androidx.work.NetworkType;

import constraints.NetworkState;

import trackers.NetworkTracker;
import trackers.TrackerHelper;

import model.WorkSpec;

import config.TrackerConfig;

public final class NetworkNotRoamingController extends ConstraintController {
    public NetworkNotRoamingController(Context context, TrackerConfig config) {
        super((NetworkTracker) TrackerHelper.getInstance(context, config).networkTracker);
    }

    @Override
    public final boolean matches(WorkSpec workSpec) {
        return workSpec.constraints.networkType == NetworkType.NOT_ROAMING;
    }

    @Override
    public final boolean isUnmet(Object dataItem) {
        NetworkState networkState = (NetworkState) dataItem;
        // Unmet when disconnected or roaming; for example, connected=true with notRoaming=false
        // gives true, so matching work is reported unmet.
        return !networkState.connected || !networkState.notRoaming;
    }

    static {
        Logger.tagWithPrefix("NetworkNotRoamingCtrlr");
    }
}
