package extra;

import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

import app.concurrent.NetworkFlags;
import app.viewmodel.extras.ExtendedTransportFactory;
import app.viewmodel.extras.TransportBase;
import app.viewmodel.extras.TransportEndpoint;
import app.viewmodel.extras.TransportOption;
import app.viewmodel.extras.TransportOptions;
import core.Route;

/** The "cloud" channel. This build has no cloud relay, so it never connects or listens. */
public final class SecondaryChannel implements ExtendedTransportFactory {
    public TransportOptions options;

    @Override
    public TransportOptions getOptions() {
        if (options == null) {
            options = new TransportOptions();
            options.options.put(TransportOption.PRIORITY, Integer.valueOf(5));
        }
        return options;
    }

    @Override
    public boolean isCacheable() {
        return false;
    }

    @Override
    public String getName() {
        return "cloud";
    }

    @Override
    public int compareTo(Object o) {
        return getOptions().getPriority() - ((TransportBase) o).getOptions().getPriority();
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public TServerTransport getServerTransport() {
        return null;
    }

    @Override
    public TServerTransport getFallbackServerTransport() {
        return null;
    }

    @Override
    public String getTransportName(TTransport transport) throws TTransportException {
        throw new TTransportException("No cloud relay");
    }

    @Override
    public Route buildEndpoint(String name, TTransport transport) {
        return null;
    }

    @Override
    public String getServerAddress(TServerTransport serverTransport, boolean isFallback) throws TTransportException {
        throw new TTransportException("No cloud relay");
    }

    @Override
    public TTransport createClientTransport(TransportEndpoint endpoint) {
        return null;
    }

    @Override
    public String formatEndpoint(Route endpoint) {
        return null;
    }

    @Override
    public Route getDefaultEndpoint() {
        return null;
    }

    @Override
    public Route parseEndpoint(String endpoint) throws TTransportException {
        throw new TTransportException("No cloud relay");
    }

    @Override
    public boolean isSecure() {
        return false;
    }

    @Override
    public TTransport connect(TransportEndpoint endpoint) {
        return null;
    }

    @Override
    public void setListener(NetworkFlags flags) {
    }

    @Override
    public boolean isConnected() {
        return false;
    }
}
