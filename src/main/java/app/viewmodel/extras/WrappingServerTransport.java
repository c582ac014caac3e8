package app.viewmodel.extras;

import server.ServerTransport;

/**
 * close, interrupt and listen go to inner and are final, so subclasses only change how connections
 * are accepted.
 */
public abstract class WrappingServerTransport extends ServerTransport {
    public final ServerTransport inner;

    public WrappingServerTransport(ServerTransport serverTransport) {
        super(null);
        inner = serverTransport;
    }

    @Override // server.ServerTransport
    public final void close() {
        inner.close();
    }

    @Override // server.ServerTransport
    public final void interrupt() {
        inner.interrupt();
    }

    @Override // server.ServerTransport
    public final void listen() {
        inner.listen();
    }
}
