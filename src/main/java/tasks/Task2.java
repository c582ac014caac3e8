/*
 * Handles one device that connected to us: run reports it to the manager as found through
 * explorer, then calls DeviceMessenger.sendMessage with the device and channel; sourceExplorer and
 * kind are stored, but run reads neither.
 */
package tasks;

import app.concurrent.DeviceMessenger;
import core.Device;
import device.manager.DiscoveryService;
import discovery.DiscoveryManager2;

/** A device that connected to us: it is recorded as found, then told our services on its channel. */
public final class Task2 implements Runnable {
    public final DiscoveryManager2 manager;
    public final Device device;
    public final DiscoveryService explorer;
    public final String sourceExplorer;
    public final String channel;
    public final int kind;

    public Task2(DiscoveryManager2 manager, Device device, DiscoveryService explorer, String sourceExplorer, String channel, int kind) {
        this.manager = manager;
        this.device = device;
        this.explorer = explorer;
        this.sourceExplorer = sourceExplorer;
        this.channel = channel;
        this.kind = kind;
    }

    @Override
    public void run() {
        manager.onDeviceFound(explorer, device);
        DeviceMessenger.sendMessage(device, channel);
    }
}
