/*
 * Extends TransportBase with four methods that hand out server and client transports, each in a
 * primary and a fallback form, for an id and a name.
 */
package app.viewmodel.extras;

import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TTransport;

public interface TransportFactory extends TransportBase {
    TServerTransport openServerTransport(int id, String name);
    TTransport openClientTransport(int id, String name);
    TServerTransport openFallbackServerTransport(int id, String name);
    TTransport openFallbackClientTransport(int id, String name);
}
