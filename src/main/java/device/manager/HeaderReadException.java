/*
 * When run, starts a discovery search with no explorer list.
 */
package device.manager;

import core.Log2;
import discovery.DiscoveryManager2;

/** Turns the any-account search on across all explorers (kind 0). */
public final class HeaderReadException implements Runnable {
    public final int kind;
    public final EndpointDiscoveryService service;
    public final boolean anyAccount;

    public HeaderReadException(int kind, EndpointDiscoveryService service, boolean anyAccount) {
        this.kind = kind;
        this.service = service;
        this.anyAccount = anyAccount;
    }

    @Override
    public void run() {
        try {
            // null is what TimedSearchTask passes when it has no explorer ids.
            DiscoveryManager2.startSearch(null, false);
        } catch (RuntimeException e) {
            Log2.warning("EndpointDiscoveryService", "Any account search failed", e);
        }
    }
}
