package app.viewmodel.extras;

import server.ServerTransport;
import transport.Transport;

/**
 * Opens server and client transports by id and name, each with a fallback variant.
 */
public interface TransportFactory extends TransportBase {
    ServerTransport openServerTransport(int id, String name);
    Transport openClientTransport(int id, String name);
    ServerTransport openFallbackServerTransport(int id, String name);
    Transport openFallbackClientTransport(int id, String name);
}
