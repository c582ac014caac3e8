package app.viewmodel.extras;

import java.io.IOException;

import common.Device;
import common.Log2;
import protocol.BinaryProtocol;
import rpc.RpcException;
import transport.ChannelException;
import transport.Transport;

/**
 * Puts an optional Device header ahead of the wrapped stream. The client writes a flag byte and
 * then the Device, and the server reads them back.
 */
public final class BridgeTransport extends WrappingTransport {
    public Device metadata;
    public final boolean isServer;
    public boolean serverOpened;
    public boolean clientOpened;

    public BridgeTransport(Transport inner, Device device, boolean isServer) {
        super(inner);

        this.metadata = device;
        this.isServer = isServer;
    }

    @Override // transport.Transport
    public void open() throws IOException, ChannelException {
        BinaryProtocol protocol;

        // Only the client side opens the underlying connection. A server-side transport is handed
        // one that was already accepted.
        if (!wrapped.isOpen() && !isServer) {
            wrapped.open();
        }

        if (isServer) {
            // The server handshake runs once. Later open calls return without reading again.
            if (serverOpened)
                return;

            try {
                protocol = new BinaryProtocol(wrapped);
                if (protocol.readBool()) {
                    metadata = new Device();
                    metadata.read(protocol);
                }

                serverOpened = true;
            } catch (RpcException e) {
                Log2.error("TBridgeTransport", "Open Server Error:", e);
                throw new ChannelException("Bad read of Device", e);
            }
        } else if (!clientOpened) {
            try {
                protocol = new BinaryProtocol(wrapped);
                // One flag byte, which the server side reads back with readBool.
                protocol.writeByte(metadata != null ? (byte) 1 : (byte) 0);

                if (metadata != null) {
                    metadata.write(protocol);
                }

                clientOpened = true;
            } catch (RpcException e) {
                Log2.error("TBridgeTransport", "Open Client Error:", e);
                throw new ChannelException("Bad write of Device", e);
            }
        }
    }
}
