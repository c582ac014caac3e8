/*
 * One controller class covers five constraint kinds, selected by an int mode: 0 battery not low, 1
 * charging, 2 connected network, 3 unmetered network, 4 storage not low. The mode decides three
 * things: which shared tracker is used, which work specs match, and how a tracker value is judged
 * unmet. Boolean trackers are unmet when their flag is false, and the two network modes inspect a
 * NetworkState.
 */
package app.constraints.controllers;

import android.content.Context;
import android.os.Build;

import androidx.work.NetworkType;

import constraints.NetworkState;

import trackers.BatteryNotLowTracker;
import trackers.ChargingTracker;
import trackers.ConstraintTracker;
import trackers.NetworkTracker;
import trackers.StorageNotLowTracker;
import trackers.TrackerHelper;

import model.WorkSpec;

import config.TrackerConfig;

public final class ModeConstraintController extends ConstraintController {
    /**
     * Fixed at construction. Values other than 1 to 4 take the default branch of each switch.
     */
    public final int mode;

    public ModeConstraintController(Context context, TrackerConfig config, int mode) {
        // The tracker is picked in a static helper because the super call must come first, before
        // mode is assigned.
        super(selectTracker(context, config, mode));
        this.mode = mode;
    }

    // Picks the tracker whose state this controller's mode depends on.
    private static ConstraintTracker selectTracker(Context context, TrackerConfig config, int mode) {
        // Modes 2 and 3 share the network tracker, and mode 0 and any unlisted mode use the
        // battery-not-low tracker, each taken from TrackerHelper.getInstance.
        switch (mode) {
            case 1: {
                TrackerHelper helper = TrackerHelper.getInstance(context, config);
                return (ChargingTracker) helper.chargingTracker;
            }
            case 2:
            case 3: {
                TrackerHelper helper = TrackerHelper.getInstance(context, config);
                return (NetworkTracker) helper.networkTracker;
            }
            case 4: {
                TrackerHelper helper = TrackerHelper.getInstance(context, config);
                return (StorageNotLowTracker) helper.storageNotLowTracker;
            }
            default: {
                TrackerHelper helper = TrackerHelper.getInstance(context, config);
                return (BatteryNotLowTracker) helper.batteryNotLowTracker;
            }
        }
    }

    @Override
    public final boolean matches(WorkSpec workSpec) {
        switch (mode) {
            case 0:
                return workSpec.constraints.batteryNotLow;
            case 1:
                return workSpec.constraints.charging;
            case 2: {
                NetworkType networkType = workSpec.constraints.networkType;
                NetworkType requiredNetworkType = NetworkType.CONNECTED;
                return networkType == requiredNetworkType;
            }
            case 3:
                // TEMPORARILY_UNMETERED counts only on API 30 and above. Below that, work asking
                // for it does not match mode 3.
                return workSpec.constraints.networkType == NetworkType.UNMETERED || (Build.VERSION.SDK_INT >= 30 && workSpec.constraints.networkType == NetworkType.TEMPORARILY_UNMETERED);
            case 4:
                return workSpec.constraints.storageNotLow;
            default:
                return workSpec.constraints.storageNotLow;
        }
    }

    @Override
    public final boolean isUnmet(Object dataItem) {
        // Boolean modes are unmet when the flag is false; network modes defer to
        // checkNetworkState. A value of the wrong type throws ClassCastException.
        switch (mode) {
            case 0:
                return invert((Boolean) dataItem);
            case 1:
                return invert((Boolean) dataItem);
            case 2:
                return checkNetworkState((NetworkState) dataItem);
            case 3:
                return checkNetworkState((NetworkState) dataItem);
            case 4:
                return invert((Boolean) dataItem);
            default:
                return invert((Boolean) dataItem);
        }
    }

    public final boolean checkNetworkState(NetworkState networkState) {
        switch (mode) {
            case 2:
                // From API 26 the network must also be validated, so connected=true with
                // validated=false is still unmet. Earlier releases check only connected.
                if (Build.VERSION.SDK_INT >= 26) {
                    return !networkState.connected || !networkState.validated;
                } else {
                    return !networkState.connected;
                }
            case 3:
            default:
                // Unmet when disconnected or metered; for example, connected=true with
                // metered=true gives true.
                return !networkState.connected || networkState.metered;
        }
    }

    /**
     * Every branch yields the same value, so this returns the negation of bool whatever the mode.
     * A null Boolean throws NullPointerException on unboxing.
     */
    public final boolean invert(Boolean bool) {
        boolean result;
        switch (mode) {
            case 0:
                result = bool;
                break;
            case 1:
                result = bool;
                break;
            case 2:
            case 3:
                result = bool;
                break;
            case 4:
                result = bool;
                break;
            default:
                result = bool;
                break;
        }
        return !result;
    }
}
