/*
 * A Runnable with two jobs, chosen by kind. The first constructor fills in the cache, callback and
 * callback data, the second fills in the service, filter and explorer ids, and run reads only the
 * fields of its own kind.
 */
package device.manager;

import java.util.ArrayList;
import java.util.List;

import android.support.v4.media.session.v_2;
import app.concurrent.ResponseCallback;
import core.Log2;
import core.Subscription;
import discovery.DiscoveryManager2;
import filter.ChannelFilter;

/**
 * Kind 0 delivers one callback to a subscription through the callback cache. Kind 1 starts a timed
 * search on explorers and lets the search timer end it.
 */
public final class TimedSearchTask implements Runnable {
    public final int kind;
    public v_2 cache;
    public Subscription subscription;
    public ResponseCallback callback;
    public CallbackData data;
    public EndpointDiscoveryService service;
    public ChannelFilter filter;
    public List explorerIds;

    public TimedSearchTask(v_2 cache, Subscription subscription, ResponseCallback callback, CallbackData data, int kind) {
        this.kind = kind;
        this.cache = cache;
        this.subscription = subscription;
        this.callback = callback;
        this.data = data;
    }

    public TimedSearchTask(EndpointDiscoveryService service, Subscription subscription, ChannelFilter filter, List explorerIds) {
        this.kind = 1;
        this.service = service;
        this.subscription = subscription;
        this.filter = filter;
        this.explorerIds = explorerIds;
    }

    @Override
    public void run() {
        if (kind == 0) {
            cache.invoke(subscription, callback);
            return;
        }
        // The add to pendingSearches is done under the lock on refreshingExplorerIds, so any other
        // access to that list should hold the same lock.
        synchronized (service.refreshingExplorerIds) {
            service.pendingSearches.add(new ServiceQuery(filter, subscription, explorerIds));
        }
        try {
            // An empty id list becomes null; otherwise the ids are copied into a new list, so
            // later changes to explorerIds don't reach the search.
            DiscoveryManager2.startSearch(explorerIds.isEmpty() ? null : new ArrayList<String>(explorerIds), false);
        } catch (RuntimeException e) {
            Log2.warning("EndpointDiscoveryService", "Timed search failed to start", e);
        }
        // Runs even when starting the search threw, since that exception is only logged.
        EndpointDiscoveryService.scheduleSearchTimer(service);
    }
}
