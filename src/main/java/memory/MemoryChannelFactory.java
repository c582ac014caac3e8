/*
 * Serves each service over a loopback TCP socket on a system-chosen port and records that port in
 * a static map keyed by service id. Client transports for the same id in this process look the
 * port up there. So a service's server transport must be opened before any client transport for
 * it, or the client side gets null. The fallback methods reuse the same two paths, stop forgets
 * every recorded port, and the options are built lazily with priority 2.
 */
package memory;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.thrift.transport.TServerSocket;
import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

import app.viewmodel.extras.TransportBase;
import app.viewmodel.extras.TransportFactory;
import app.viewmodel.extras.TransportOption;
import app.viewmodel.extras.TransportOptions;
import core.Log2;

/** The "memory" channel: each service listens on its own loopback port, found by service id. */
public final class MemoryChannelFactory implements TransportFactory {
    /**
     * Static, so every instance shares it; reopening a server for the same id replaces the earlier
     * port.
     */
    public static final ConcurrentHashMap<String, Integer> ports = new ConcurrentHashMap<>();
    public TransportOptions options;

    @Override
    public TransportOptions getOptions() {
        if (options == null) {
            options = new TransportOptions();
            options.options.put(TransportOption.PRIORITY, Integer.valueOf(2));
        }
        return options;
    }

    @Override
    public boolean isCacheable() {
        return true;
    }

    @Override
    public String getName() {
        return "memory";
    }

    @Override
    public int compareTo(Object o) {
        // Subtracts priorities: against a transport of priority 5 this gives 2 - 5 = -3, so this
        // factory sorts first.
        return getOptions().getPriority() - ((TransportBase) o).getOptions().getPriority();
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
        ports.clear();
    }

    @Override
    public TServerTransport openServerTransport(int id, String sid) {
        try {
            // Port 0 lets the system pick a free port, and binding to loopback keeps the socket
            // off other hosts.
            TServerSocket server = new TServerSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
            // Reads back the port actually bound, which clients need because 0 was requested.
            ports.put(sid, server.getServerSocket().getLocalPort());
            return server;
        } catch (TTransportException e) {
            Log2.error("MemoryChannelFactory", "Cannot listen for " + sid, e);
            // Callers must handle null when listening fails; no port is recorded then.
            return null;
        }
    }

    @Override
    public TTransport openClientTransport(int id, String sid) {
        Integer port = ports.get(sid);
        // The socket is only built here, not opened, and a timeout of 0 means socket operations
        // never time out.
        return port == null ? null : new TSocket(InetAddress.getLoopbackAddress().getHostAddress(), port, 0);
    }

    @Override
    public TServerTransport openFallbackServerTransport(int id, String sid) {
        return openServerTransport(id, sid);
    }

    @Override
    public TTransport openFallbackClientTransport(int id, String sid) {
        return openClientTransport(id, sid);
    }
}
