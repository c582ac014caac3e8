package device.manager;

import core.Device;
import core.ServiceDescription;

/** What an explorer reports found and lost devices and services to (the discovery manager). */
public interface ExplorerListener {
    boolean onDeviceFound(DiscoveryService explorer, Device device);

    void onDeviceLost(DiscoveryService explorer, Device device);

    void onServiceAdded(DiscoveryService explorer, ServiceDescription service, Device device);

    void onServiceLost(DiscoveryService explorer, ServiceDescription service, Device device);
}
