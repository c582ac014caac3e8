/*
 * Runs the server side of the bridge handshake. Each connection accepted from the inner server
 * transport is wrapped in a server-mode BridgeTransport with no Device, and that transport is
 * opened before it is handed out.
 */
package app.viewmodel.extras;

import java.io.IOException;

import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TTransportException;
import org.apache.thrift.transport.TTransport;

public final class BridgeServerTransport extends WrappingServerTransport {
    @Override // org.apache.thrift.transport.TServerTransport
    public TTransport acceptImpl() throws TTransportException {
        TTransport accepted = inner.accept();
        BridgeTransport transport = new BridgeTransport(accepted, null, true);
        try {
            // Opening in server mode reads the peer's optional Device header, so a bad header
            // fails the accept instead of the first call.
            transport.open();
        } catch (TTransportException | RuntimeException e) {
            // Closes the raw accepted connection so a failed handshake does not leave it open; the
            // original exception is rethrown unchanged.
            accepted.close();
            throw e;
        }
        return transport;
    }

    public BridgeServerTransport(TServerTransport inner) {
        super(inner);
    }
}
