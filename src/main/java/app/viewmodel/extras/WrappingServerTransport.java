/*
 * Base class for server transports that decorate another one. close, interrupt and listen are
 * final and go straight to inner. Subclasses obtain connections from inner in acceptImpl and wrap
 * them.
 */
package app.viewmodel.extras;

import org.apache.thrift.transport.TServerTransport;

public abstract class WrappingServerTransport extends TServerTransport {
    public final TServerTransport inner;

    public WrappingServerTransport(TServerTransport serverTransport) {
        inner = serverTransport;
    }

    @Override // org.apache.thrift.transport.TServerTransport
    public final void close() {
        inner.close();
    }

    @Override // org.apache.thrift.transport.TServerTransport
    public final void interrupt() {
        inner.interrupt();
    }

    @Override // org.apache.thrift.transport.TServerTransport
    public final void listen() throws org.apache.thrift.transport.TTransportException {
        inner.listen();
    }
}
