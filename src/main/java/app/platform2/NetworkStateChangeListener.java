/*
 * Tracks which network is active and turns broadcasts into NetworkFlags snapshots posted to a
 * handler. The constructor reads the current active network type, derives the flags and posts a
 * first snapshot. After that, each broadcast goes through handleIntent, which updates
 * lastNetworkType and the flags and posts a new snapshot when the usable network changes.
 * handleIntent both reads and changes the shared flags object and lastNetworkType, so broadcasts
 * are expected one at a time, as on the handler thread GenericAndroidPlatform registers this
 * receiver with. When Wi-Fi or Ethernet becomes active, a task is submitted to the worker pool
 * instead of posting directly, and its Future is kept so that a later loss can cancel it.
 */
package app.platform2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import app.concurrent.NetworkFlags;
import app.concurrent.ThreadUtils;
import app.concurrent.TimedCallable;

import core.Log2;

import dispatch.DispatchRunnable;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;

import task.TaskWrapper;

public final class NetworkStateChangeListener extends BroadcastReceiver {
    public final Handler handler;
    public final NetworkFlags state;
    /**
     * 8 is the value used when no network is known: it is set whenever no active network can be
     * read, and the disconnect paths reset to it.
     */
    public int lastNetworkType = 8;
    /**
     * Set from the connectivity broadcast's noConnectivity extra. It starts false, so a mobile
     * broadcast that arrives before any connectivity broadcast takes the no-connectivity path.
     */
    public boolean connectivityAvailable = false;
    /**
     * Future of the worker task submitted when type 1 or 9 becomes active; it is cancelled with
     * interruption when that network is lost.
     */
    public Future pendingTask = null;

    public NetworkStateChangeListener(Context context, Handler handler) {
        int type;
        this.handler = handler;
        this.state = new NetworkFlags();
        if (context == null) {
            type = 8;
        } else {
            // A null context, a missing ConnectivityManager or no active network each leave the
            // type at 8.
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService("connectivity");
            if (cm == null) {
                Log2.error("NetworkStateChangeListener", "isWifiOrEthernetConnected: returning false: No connectivity manager found", null);
                type = 8;
            } else {
                NetworkInfo info = cm.getActiveNetworkInfo();
                if (info == null) {
                    Log2.debug("NetworkStateChangeListener", "isWifiOrEthernetConnected: returning false: No active network", null);
                    type = 8;
                } else {
                    type = info.getType();
                    Log2.debug("NetworkStateChangeListener", "isWifiOrEthernetConnected: current active network: " + type, null);
                }
            }
        }
        this.lastNetworkType = type;
        applyNetworkType(type);
        // mobilePref is set to false only after applyNetworkType has read it, and bluetooth starts
        // false.
        this.state.bluetooth = false;
        setMobileConnectionAllowed(false);
        postState(new NetworkFlags(this.state));
    }

    /**
     * A type counts only if it is 1 or 9, or 0 while mobilePref is set, and ConnectivityManager
     * reports it connected; any other type, including 8, returns false without a query.
     */
    public boolean isNetworkConnected(int networkType, ConnectivityManager cm) {
        if (networkType == 1 || networkType == 9 || (networkType == 0 && this.state.mobilePref)) {
            NetworkInfo info = cm.getNetworkInfo(networkType);
            if (info == null || !info.isConnected()) {
                return false;
            }
            return true;
        }
        return false;
    }

    public void handleIntent(Context context, Intent intent) {
        ConnectivityManager connectivityManager;
        String action = intent.getAction();
        Log2.verbose("NetworkStateChangeListener", "onReceive intent : " + action, null);
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            // A missing noConnectivity extra counts as connected.
            this.connectivityAvailable = !intent.getBooleanExtra("noConnectivity", false);
        } else if ("com.amazon.whisperplay.intent.mobile".equals(action)) {
            setMobileConnectionAllowed(intent.getBooleanExtra("com.amazon.whisperplay.intent.mobile.extra", false));
        } else if ("android.bluetooth.adapter.action.STATE_CHANGED".equals(action)) {
            // State 12 sets the flag; any other value, including -1 when the extra is missing,
            // clears it.
            if (intent.getIntExtra("android.bluetooth.adapter.extra.STATE", -1) == 12) {
                this.state.bluetooth = true;
            } else {
                this.state.bluetooth = false;
            }
        }
        // Only the connectivity and mobile actions go on to the network logic; the bluetooth
        // action posts a snapshot and stops without touching the network type.
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(action) && !"com.amazon.whisperplay.intent.mobile".equals(action)) {
            if ("android.bluetooth.adapter.action.STATE_CHANGED".equals(action)) {
                postState(new NetworkFlags(this.state));
                return;
            }
            return;
        }
        if (this.connectivityAvailable) {
            connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            if (connectivityManager == null) {
                Log2.error("NetworkStateChangeListener", "No connectivity manager found on platform", null);
            }
        } else {
            connectivityManager = null;
        }
        // No connectivity or no manager. If the last type was usable, the flags take the values
        // for 8, any pending task is cancelled and a snapshot is posted; lastNetworkType becomes 8
        // either way. Example: with last type 1, noConnectivity true gives wifiEth false,
        // wifiEthMobile false and one post.
        if (!this.connectivityAvailable || connectivityManager == null) {
            int i = this.lastNetworkType;
            if (i == 9 || i == 1 || (this.state.mobilePref && i == 0)) {
                applyNetworkType(8);
                Future future = this.pendingTask;
                if (future != null) {
                    future.cancel(true);
                    this.pendingTask = null;
                }
                postState(new NetworkFlags(this.state));
            }
            this.lastNetworkType = 8;
            Log2.debug("NetworkStateChangeListener", "No connectivity, returning", null);
            return;
        }
        int lastActiveNetwork = this.lastNetworkType;
        boolean lastActiveNetworkIsAvailable = isNetworkConnected(lastActiveNetwork, connectivityManager);
        Log2.debug("NetworkStateChangeListener", "lastActiveNetwork, " + lastActiveNetwork + ", is connected? " + lastActiveNetworkIsAvailable, null);
        // Nothing changes while the previous network stays connected, even if another network has
        // become active.
        if (lastActiveNetworkIsAvailable) {
            return;
        }
        // The previous network is gone, so the state is reset to 8 and posted before a new network
        // is looked for; consumers see the loss and then any gain.
        if (lastActiveNetwork != 8) {
            this.lastNetworkType = 8;
            applyNetworkType(8);
            Future future2 = this.pendingTask;
            if (future2 != null) {
                future2.cancel(true);
                this.pendingTask = null;
            }
            postState(new NetworkFlags(this.state));
        }
        NetworkInfo currActiveNetwork = connectivityManager.getActiveNetworkInfo();
        // With no active network the state stays at 8.
        if (currActiveNetwork == null) {
            return;
        }
        Log2.debug("NetworkStateChangeListener", "currActiveNetwork: " + currActiveNetwork.getType() + " " + currActiveNetwork.getTypeName(), null);
        boolean isNetworkConnected = isNetworkConnected(currActiveNetwork.getType(), connectivityManager);
        // A new network is adopted only if it passes isNetworkConnected; type 0 with mobilePref
        // false is ignored and the state stays 8. For types 1 and 9, a DispatchRunnable goes to
        // the worker pool instead of posting here.
        if (isNetworkConnected) {
            Log2.debug("NetworkStateChangeListener", "currActiveNetwork: " + currActiveNetwork.getType() + " " + currActiveNetwork.getTypeName() + " is connected", null);
            int currActiveNetworkType = currActiveNetwork.getType();
            this.lastNetworkType = currActiveNetworkType;
            applyNetworkType(currActiveNetworkType);
            if (this.state.wifiEth) {
                TaskWrapper wrapper = new TaskWrapper(new DispatchRunnable(this, 12));
                ScheduledExecutorService scheduler = ThreadUtils.mainThreadScheduler;
                TimedCallable timedCallable = new TimedCallable("NetworkStateChangeListener", wrapper);
                this.pendingTask = ThreadUtils.workerPool.submit(timedCallable);
            } else {
                postState(new NetworkFlags(this.state));
            }
        }
    }

    /**
     * Posts to the handler given at construction; every caller passes a NetworkFlags newly built
     * from this.state.
     */
    public void postState(NetworkFlags state) {
        this.handler.post(new androidx.appcompat.widget.j_2(14, this, state));
    }

    /**
     * Only stores the preference; it affects the flags at the next applyNetworkType call.
     */
    public void setMobileConnectionAllowed(boolean allowed) {
        Log2.verbose("NetworkStateChangeListener", "setIsMobileConnectionAllowed " + allowed, null);
        this.state.mobilePref = allowed;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        handleIntent(context, intent);
    }

    /**
     * wifiEth is true for types 1 and 9; wifiEthMobile also covers type 0 when mobilePref is set.
     * Example: type 0 with mobilePref true gives wifiEth false and wifiEthMobile true.
     */
    public void applyNetworkType(int networkType) {
        NetworkFlags state = this.state;
        boolean shouldSet;
        if (networkType == 1 || networkType == 9) {
            shouldSet = true;
        } else {
            shouldSet = false;
        }
        state.wifiEth = shouldSet;
        NetworkFlags state2 = this.state;
        boolean shouldSet2;
        if (networkType == 1 || networkType == 9 || (networkType == 0 && state2.mobilePref)) {
            shouldSet2 = true;
        } else {
            shouldSet2 = false;
        }
        state2.wifiEthMobile = shouldSet2;
    }
}
