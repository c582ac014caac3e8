/*
 * A mutable holder for a Route, connect and read timeouts and a retry count. The copy constructor
 * copies the fields, so both objects share the same Route instance.
 */
package app.viewmodel.extras;

import core.Route;

public final class TransportEndpoint {
    public TransportEndpoint() {
    }

    public TransportEndpoint(TransportEndpoint te) {
        this.route = te.route;
        this.connectTimeout = te.connectTimeout;
        this.readTimeout = te.readTimeout;
        this.maxRetries = te.maxRetries;
    }

    public Route route;
    public int connectTimeout;
    public int readTimeout;
    public int maxRetries;
}
