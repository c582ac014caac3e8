package app.viewmodel.extras;

import common.Route;
import app.concurrent.NetworkFlags;
import server.ServerTransport;
import transport.ChannelException;
import transport.Transport;

/**
 * A factory that also converts between Route endpoints, transport names and address strings.
 * Parsing and name lookups may throw ChannelException.
 */
public interface ExtendedTransportFactory extends TransportBase {
    ServerTransport getServerTransport();
    ServerTransport getFallbackServerTransport();

    String getTransportName(Transport transport) throws ChannelException;
    Route buildEndpoint(String name, Transport transport);
    String getServerAddress(ServerTransport serverTransport, boolean isFallback) throws ChannelException;

    Transport createClientTransport(TransportEndpoint endpoint);
    String formatEndpoint(Route endpoint);
    Route getDefaultEndpoint();
    Route parseEndpoint(String endpoint) throws ChannelException;

    boolean isSecure();
    Transport connect(TransportEndpoint endpoint);
    void setListener(NetworkFlags listener);
}
