package app.net;

/** A network callback and the connectivity state it updates. */
public final class NetworkCallbackWrapper {
    public final Object monitor;

    public NetworkCallbackWrapper(Object monitor) {
        this.monitor = monitor;
    }
}
