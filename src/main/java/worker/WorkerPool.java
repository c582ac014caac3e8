package worker;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import android.content.Context;

import core.ServiceDescription;
import device.manager.DiscoveryService;

/**
 * Two roles: (context, explorer) is the mDNS explorer's runtime (started, its service manager);
 * (count) is the set of service ids already announced.
 */
public final class WorkerPool {
    public final Context context;
    public final DiscoveryService explorer;
    public volatile boolean started;
    public Object serviceManager;
    public final Set<String> announced = new HashSet<>();

    public WorkerPool(Context context, DiscoveryService explorer) {
        this.context = context;
        this.explorer = explorer;
    }

    public WorkerPool(int count) {
        this.context = null;
        this.explorer = null;
    }

    /** Adds the services' ids; true when one was new. */
    public synchronized boolean addAll(List descriptions) {
        boolean changed = false;
        for (Object d : descriptions) changed |= announced.add(((ServiceDescription) d).serviceId);
        return changed;
    }

    /** True when one of the services' ids is already announced. */
    public synchronized boolean hasDuplicates(List descriptions) {
        for (Object d : descriptions) {
            if (announced.contains(((ServiceDescription) d).serviceId)) return true;
        }
        return false;
    }

    public synchronized void stop() {
        announced.clear();
    }

    public void shutdown() {
        stop();
    }
}
