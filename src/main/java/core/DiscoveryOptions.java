package core;

/** Options of an endpoint discovery subscription. */
public class DiscoveryOptions {
    public final int mode;

    public DiscoveryOptions(int mode) {
        this.mode = mode;
    }
}
