package dispatch;

import java.util.Iterator;
import java.util.Map;

import app.concurrent.NetworkFlags;
import app.platform2.NetworkStateChangeListener;
import core.Log2;
import device.manager.DeviceServicesRecord;
import device.manager.DiscoveryStore;

/** Kind 11 purges stale device records from a store; kind 12 reports the network state once settled. */
public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DispatchRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 11) {
            DiscoveryStore store = (DiscoveryStore) target;
            synchronized (store) {
                for (Iterator<Map.Entry<String, DeviceServicesRecord>> it = store.devices.entrySet().iterator(); it.hasNext(); ) {
                    if (!it.next().getValue().hasEnabledExplorer()) it.remove();
                }
            }
            Log2.debug("DiscoveryStore", "Purged stale records, remaining=" + store.devices.size(), null);
        } else {
            NetworkStateChangeListener listener = (NetworkStateChangeListener) target;
            listener.postState(new NetworkFlags(listener.state));
        }
    }
}
