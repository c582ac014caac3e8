package app.viewmodel.extras;

import server.ServerTransport;
import transport.ChannelException;
import transport.Transport;

public final class RejectingServerTransport extends ServerTransport {
    public RejectingServerTransport() {
        super(null);
    }

    @Override
    public final Transport acceptImpl() throws ChannelException {
        // Every accept fails, and listen and close do nothing, so this server never yields a
        // connection.
        throw new ChannelException("Can't accept connections with this transport.");
    }

    @Override
    public final void close() {
    }

    @Override
    public final void listen() {
    }
}
