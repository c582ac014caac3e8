package h3;

import transport.worker.WPServer;

/** Kind 20: a server's remote-settings listener, which re-reads the connection policy. */
public final class f_2 implements Runnable {
    public final WPServer server;
    public final int kind;

    public f_2(WPServer server, int kind) {
        this.server = server;
        this.kind = kind;
    }

    @Override
    public void run() {
        server.updateRemoteSettings();
    }
}
