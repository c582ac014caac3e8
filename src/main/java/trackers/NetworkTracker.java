/*
 * Reports the active network as a NetworkState of connected, validated, metered and not-roaming
 * flags. computeState queries the connectivity service directly. While tracking, each capability
 * change or loss on the default network recomputes the state and stores it under monitor, so
 * readers holding monitor see a whole state.
 */
package trackers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import constraints.NetworkState;

/** The active network's state, kept up to date by a default-network callback. */
public class NetworkTracker extends ConstraintTracker {
    private final ConnectivityManager cm;
    private final ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities caps) {
            update();
        }

        @Override
        public void onLost(Network network) {
            update();
        }
    };

    public NetworkTracker(Context context) {
        super(context);
        cm = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private void update() {
        synchronized (monitor) {
            state = computeState();
        }
    }

    @Override
    public Object computeState() {
        // With no active network, getActiveNetwork returns null and so does
        // getNetworkCapabilities, which leaves connected, validated and not-roaming all false.
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        boolean connected = caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        boolean validated = caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // Metered comes from the manager rather than from caps, so it has a value even when caps
        // is null.
        boolean metered = cm.isActiveNetworkMetered();
        boolean notRoaming = caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING);
        return new NetworkState(connected, validated, metered, notRoaming);
    }

    @Override
    public void startTracking() {
        cm.registerDefaultNetworkCallback(callback);
    }

    @Override
    public void stopTracking() {
        cm.unregisterNetworkCallback(callback);
    }
}
