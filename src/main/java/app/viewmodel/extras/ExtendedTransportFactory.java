/*
 * Declares a transport factory that also works with endpoints. It converts between Route values,
 * transport names and address strings, creates or connects client transports from a
 * TransportEndpoint, and exposes its primary and fallback server transports. It also reports
 * security and connection state, and accepts a NetworkFlags listener.
 */
package app.viewmodel.extras;

import core.Route;
import app.concurrent.NetworkFlags;
import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TTransportException;
import org.apache.thrift.transport.TTransport;

/**
 * A factory that also converts between Route endpoints, transport names and address strings.
 * Parsing and name lookups may throw TTransportException.
 */
public interface ExtendedTransportFactory extends TransportBase {
    TServerTransport getServerTransport();
    TServerTransport getFallbackServerTransport();

    String getTransportName(TTransport transport) throws TTransportException;
    Route buildEndpoint(String name, TTransport transport);
    String getServerAddress(TServerTransport serverTransport, boolean isFallback) throws TTransportException;

    TTransport createClientTransport(TransportEndpoint endpoint);
    String formatEndpoint(Route endpoint);
    Route getDefaultEndpoint();
    Route parseEndpoint(String endpoint) throws TTransportException;

    boolean isSecure();
    TTransport connect(TransportEndpoint endpoint);
    void setListener(NetworkFlags listener);

    boolean isConnected();
}
