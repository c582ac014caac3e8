/*
 * A server transport that never yields a connection: listen and close do nothing and acceptImpl
 * always throws. CacheTransportFactory serves one shared instance of it.
 */
package app.viewmodel.extras;

import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TTransportException;
import org.apache.thrift.transport.TTransport;

public final class RejectingServerTransport extends TServerTransport {
    public RejectingServerTransport() {
    }

    @Override
    public final TTransport acceptImpl() throws TTransportException {
        throw new TTransportException("Can't accept connections with this transport.");
    }

    @Override
    public final void close() {
    }

    @Override
    public final void listen() {
    }
}
