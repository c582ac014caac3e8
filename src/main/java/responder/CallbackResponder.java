/*
 * Delivers one discovery event to a remote endpoint listener and drops that listener's
 * subscription if it cannot be reached. onResponse casts the client to EndpointListener and calls
 * refreshComplete or servicesUpdate with the filter's params. onResultCode logs the failure code
 * and asks the service to unsubscribe the filter's subscription.
 */
package responder;

import java.util.List;

import org.apache.thrift.TException;

import app.concurrent.ResponseCallback;
import core.EndpointListener;
import core.Log2;
import core.Subscription;
import device.manager.EndpointDiscoveryService;
import device.manager.ListenerEvent;
import filter.ChannelFilter;

/** Tells one endpoint listener of a filter's updated services or a finished refresh. */
public final class CallbackResponder implements ResponseCallback {
    public final EndpointDiscoveryService service;
    public final ListenerEvent event;
    public final Subscription origin;
    public final ChannelFilter filter;
    public final List results;
    public final Subscription subscription;

    public CallbackResponder(EndpointDiscoveryService service, ListenerEvent event, Subscription origin, ChannelFilter filter,
                             List results, Subscription subscription) {
        this.service = service;
        this.event = event;
        this.origin = origin;
        this.filter = filter;
        this.results = results;
        this.subscription = subscription;
    }

    @Override
    public void onResponse(Object client) throws TException {
        EndpointListener listener = (EndpointListener) client;
        // Only REFRESH_COMPLETE sends a refresh notice; every other event sends the results as a
        // services update.
        if (event == ListenerEvent.REFRESH_COMPLETE) listener.refreshComplete(filter.params);
        else listener.servicesUpdate(filter.params, results);
    }

    @Override
    public void onResultCode(int code) {
        Log2.warning("EndpointDiscoveryService", "Failed to reach endpoint listener, code=" + code, null);
        service.unsubscribe(filter, subscription);
    }
}
