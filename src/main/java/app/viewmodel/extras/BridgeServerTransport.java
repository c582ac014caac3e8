package app.viewmodel.extras;

import java.io.IOException;

import server.ServerTransport;
import transport.ChannelException;
import transport.Transport;

public final class BridgeServerTransport extends WrappingServerTransport {
    @Override // server.ServerTransport
    public Transport acceptImpl() throws IOException, ChannelException {
        // Each accepted connection is wrapped as the server side and opened at once, so the peer's
        // Device is read before it is returned.
        BridgeTransport transport = new BridgeTransport(inner.accept(), null, true);
        transport.open();
        return transport;
    }

    protected BridgeServerTransport() {
        super(null);
    }
}
