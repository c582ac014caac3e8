/*
 * Ends a running endpoint search when its timer fires, holding the lock on the service's set of
 * refreshing explorer ids. With no ids left, it reports completion at once; otherwise it asks the
 * registrar to cancel those searches. If cancelling throws a TException, it clears the set and
 * reports completion, so the search does not stay pending.
 */
package device.manager;

import java.util.ArrayList;
import java.util.TimerTask;

import core.Log2;
import org.apache.thrift.TException;

public final class SearchCompletionTask extends TimerTask
{
    public final EndpointDiscoveryService service;
    
    public SearchCompletionTask(final EndpointDiscoveryService service) {
        this.service = service;
    }
    
    @Override
    public final void run() {
        synchronized (this.service.refreshingExplorerIds) {
            try {
                Log2.debug("EndpointDiscoveryService", String.format("Complete search for: %s", this.service.refreshingExplorerIds), null);
                if (this.service.refreshingExplorerIds.isEmpty()) {
                    this.service.onSearchComplete(null);
                }
                else {
                    // The registrar gets a copy of the ids rather than the shared set itself.
                    this.service.registrar.cancelSearch(new ArrayList<String>(this.service.refreshingExplorerIds));
                }
            }
            catch (TException ex) {
                Log2.error("EndpointDiscoveryService", "Exception in canceling searches", ex);
                this.service.refreshingExplorerIds.clear();
                this.service.onSearchComplete(null);
            }
        }
    }
}
