package external;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.util.Collections;

import android.content.Context;

import org.apache.thrift.transport.TServerSocket;
import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

import app.concurrent.NetworkFlags;
import app.viewmodel.extras.ExtendedTransportFactory;
import app.viewmodel.extras.TransportBase;
import app.viewmodel.extras.TransportEndpoint;
import app.viewmodel.extras.TransportOption;
import app.viewmodel.extras.TransportOptions;
import core.Log2;
import core.Route;

/**
 * The "inet" channel: TCP sockets. It listens on the address the system property
 * whisperlink.inet.host names (else this machine's first non-loopback IPv4), on a port the OS picks.
 */
public final class ExternalChannel implements ExtendedTransportFactory {
    public final Context context;
    public final Runnable routeListener;
    public TransportOptions options;
    public TServerSocket server;
    public volatile boolean connected = true;

    public ExternalChannel(Context context, Runnable routeListener) {
        this.context = context;
        this.routeListener = routeListener;
    }

    public static String localHost() {
        String host = System.getProperty("whisperlink.inet.host");
        if (host != null) return host;
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress a : Collections.list(ni.getInetAddresses())) {
                    if (a instanceof Inet4Address && !a.isLoopbackAddress()) return a.getHostAddress();
                }
            }
        } catch (Exception e) {
            Log2.warning("ExternalChannel", "Cannot list interfaces", e);
        }
        return InetAddress.getLoopbackAddress().getHostAddress();
    }

    @Override
    public TransportOptions getOptions() {
        if (options == null) {
            options = new TransportOptions();
            options.options.put(TransportOption.PRIORITY, Integer.valueOf(0));
        }
        return options;
    }

    @Override
    public boolean isCacheable() {
        return true;
    }

    @Override
    public String getName() {
        return "inet";
    }

    @Override
    public int compareTo(Object o) {
        return getOptions().getPriority() - ((TransportBase) o).getOptions().getPriority();
    }

    @Override
    public void start() {
    }

    @Override
    public synchronized void stop() {
        if (server != null) server.close();
        server = null;
    }

    @Override
    public synchronized TServerTransport getServerTransport() {
        if (server == null) {
            try {
                server = new TServerSocket(new InetSocketAddress(localHost(), 0));
            } catch (TTransportException e) {
                Log2.error("ExternalChannel", "Cannot listen", e);
                return null;
            }
            if (routeListener != null) routeListener.run();
        }
        return server;
    }

    @Override
    public TServerTransport getFallbackServerTransport() {
        return null;
    }

    @Override
    public String getTransportName(TTransport transport) throws TTransportException {
        Route r = buildEndpoint(null, transport);
        return r == null ? null : formatEndpoint(r);
    }

    @Override
    public Route buildEndpoint(String name, TTransport transport) {
        if (!(transport instanceof TSocket)) return null;
        Socket s = ((TSocket) transport).getSocket();
        Route r = new Route();
        r.init();
        r.ipv4 = s.getInetAddress().getHostAddress();
        r.port = s.getPort();
        return r;
    }

    @Override
    public String getServerAddress(TServerTransport serverTransport, boolean isFallback) throws TTransportException {
        if (!(serverTransport instanceof TServerSocket)) throw new TTransportException("Not an inet server transport");
        return localHost() + ":" + ((TServerSocket) serverTransport).getServerSocket().getLocalPort();
    }

    @Override
    public TTransport createClientTransport(TransportEndpoint endpoint) {
        Route r = endpoint.route;
        return new TSocket(r.ipv4 != null ? r.ipv4 : r.ipv6, r.port, endpoint.connectTimeout);
    }

    @Override
    public String formatEndpoint(Route endpoint) {
        return endpoint == null ? null : endpoint.ipv4 + ":" + endpoint.port;
    }

    @Override
    public synchronized Route getDefaultEndpoint() {
        if (server == null) return null;
        Route r = new Route();
        r.init();
        r.ipv4 = localHost();
        r.port = server.getServerSocket().getLocalPort();
        return r;
    }

    @Override
    public Route parseEndpoint(String endpoint) throws TTransportException {
        int colon = endpoint == null ? -1 : endpoint.lastIndexOf(':');
        if (colon < 0) throw new TTransportException("Bad inet endpoint: " + endpoint);
        Route r = new Route();
        r.init();
        r.ipv4 = endpoint.substring(0, colon);
        try {
            r.port = Integer.parseInt(endpoint.substring(colon + 1));
        } catch (NumberFormatException e) {
            throw new TTransportException("Bad inet port: " + endpoint);
        }
        return r;
    }

    @Override
    public boolean isSecure() {
        return false;
    }

    @Override
    public TTransport connect(TransportEndpoint endpoint) {
        return createClientTransport(endpoint);
    }

    @Override
    public void setListener(NetworkFlags flags) {
        connected = flags.wifiEth;
    }

    @Override
    public boolean isConnected() {
        return connected;
    }
}
