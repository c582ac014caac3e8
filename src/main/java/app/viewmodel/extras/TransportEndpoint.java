package app.viewmodel.extras;

import core.Route;

public final class TransportEndpoint {
    /**
     * A shallow copy: the new endpoint shares te's Route object.
     */
    public TransportEndpoint(TransportEndpoint te) {
        this.address = te.address;
        this.port = te.port;
        this.timeout = te.timeout;
    }

    public Route address;
    public int port;
    public int timeout;
}
