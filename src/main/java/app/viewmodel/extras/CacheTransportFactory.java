/*
 * A transport factory whose server transports accept nothing and whose client transports cannot
 * carry data. Every server-transport call returns one static RejectingServerTransport, created on
 * first use and shared by all instances. Every client-transport call returns a new
 * NullClientTransport holding the trace id. Its options are built lazily with priority 1.
 */
package app.viewmodel.extras;

import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TTransport;

public final class CacheTransportFactory implements TransportFactory {
    public static RejectingServerTransport sharedServerTransport;
    public TransportOptions options;

    @Override
    public final TransportOptions getOptions() {
        if (options == null) {
            options = new TransportOptions();
            // Priority 1 is below the default of 10 from TransportOptions.getPriority, so this
            // factory sorts ahead of factories left at the default.
            options.options.put(TransportOption.PRIORITY, Integer.valueOf(1));
        }

        return options;
    }

    @Override
    public final boolean isCacheable() {
        return true;
    }

    @Override
    public final String getName() {
        return "cache";
    }

    @Override
    public final int compareTo(Object anotherObject) {
        // Any argument that is not a TransportBase throws ClassCastException.
        TransportBase other = (TransportBase) anotherObject;
        TransportOptions myOptions = getOptions();
        TransportOptions theirOptions = other.getOptions();

        // A negative result means this factory has the lower priority value. For example, 1
        // against a default factory's 10 gives -9.
        return myOptions.getPriority() - theirOptions.getPriority();
    }

    @Override
    public final void start() {
    }

    @Override
    public final void stop() {
    }

    @Override
    public final TServerTransport openServerTransport(int i, String traceId) {
        // The shared instance is created on the first call to either server-transport method and
        // reused after that.
        if (sharedServerTransport == null) {
            sharedServerTransport = new RejectingServerTransport();
        }

        return sharedServerTransport;
    }

    @Override
    public final TTransport openClientTransport(int i, String traceId) {
        return new NullClientTransport(traceId);
    }

    @Override
    public final TServerTransport openFallbackServerTransport(int i, String traceId) {
        if (sharedServerTransport == null) {
            sharedServerTransport = new RejectingServerTransport();
        }

        return sharedServerTransport;
    }

    @Override
    public final TTransport openFallbackClientTransport(int i, String traceId) {
        return new NullClientTransport(traceId);
    }
}
