/*
 * Adds a one-time Device handshake in front of another transport. In client mode, open writes a
 * flag byte (1 or 0) and then, if present, the Device in TBinaryProtocol form. In server mode,
 * open reads that flag and, when it is true, a Device that replaces metadata. Two flags make a
 * repeated open on either side do nothing.
 */
package app.viewmodel.extras;

import java.io.IOException;

import core.Device;
import core.Log2;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransportException;
import org.apache.thrift.transport.TTransport;

public final class BridgeTransport extends WrappingTransport {
    /**
     * On the client this is the Device to send. On the server it holds the Device read from the
     * peer, or stays as constructed when the peer's flag byte was 0.
     */
    public Device metadata;
    public final boolean isServer;
    public boolean serverOpened;
    public boolean clientOpened;

    public BridgeTransport(TTransport inner, Device device, boolean isServer) {
        super(inner);

        this.metadata = device;
        this.isServer = isServer;
    }

    @Override // org.apache.thrift.transport.TTransport
    public void open() throws TTransportException {
        TBinaryProtocol protocol;

        // Only the client side opens the inner transport; the server side's inner transport comes
        // already connected from accept.
        if (!wrapped.isOpen() && !isServer) {
            wrapped.open();
        }

        if (isServer) {
            if (serverOpened)
                return;

            try {
                protocol = new TBinaryProtocol(wrapped);
                // TBinaryProtocol reads one byte here and returns true only when it is 1, which
                // matches the client's writeByte of 1 or 0.
                if (protocol.readBool()) {
                    metadata = new Device();
                    metadata.read(protocol);
                }

                serverOpened = true;
            } catch (TException e) {
                Log2.error("TBridgeTransport", "Open Server Error:", e);
                // Converts the protocol error into a TTransportException, so a failed open always
                // surfaces as that type.
                throw new TTransportException("Bad read of Device", e);
            }
        } else if (!clientOpened) {
            try {
                protocol = new TBinaryProtocol(wrapped);
                protocol.writeByte(metadata != null ? (byte) 1 : (byte) 0);

                if (metadata != null) {
                    metadata.write(protocol);
                }

                clientOpened = true;
            } catch (TException e) {
                Log2.error("TBridgeTransport", "Open Client Error:", e);
                throw new TTransportException("Bad write of Device", e);
            }
        }
    }
}
