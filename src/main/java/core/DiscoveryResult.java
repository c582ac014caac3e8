package core;

import java.util.List;

/** A found endpoint: the device, its service and the channels it is reachable on. */
public class DiscoveryResult {
    public Device device;
    public ServiceDescription description;
    public List channels;

    public DiscoveryResult(Device device, ServiceDescription description, List channels) {
        this.device = device;
        this.description = description;
        this.channels = channels;
    }

    @Override
    public String toString() { return "DiscoveryResult(" + device + "," + description + "," + channels + ")"; }
}
