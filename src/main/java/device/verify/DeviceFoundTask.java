/*
 * Checks that a newly found device still resides on its channel. On failure it undoes the found
 * state: it clears the pair's throttle clock, replaces any queued lost confirmation and reports
 * the device lost to every explorer of that transport. A success changes no shared state, so the
 * pending clock keeps throttling the pair.
 */
package device.verify;

import protocol.ProtocolRegistry;
import app.concurrent.ExecutorTask;

import core.Device;
import core.Log2;

import device.manager.DiscoveryService;

import discovery.DiscoveryManager2;


/**
 * Device found task.
 */
public final class DeviceFoundTask extends ExecutorTask {

    public final DeviceFoundDispatcher foundDispatcher;
    public final Device device;
    public final String channel;

    public DeviceFoundTask(final DeviceFoundDispatcher foundDispatcher, final Device device, final String channel)
    {
        super();

        this.foundDispatcher = foundDispatcher;
        this.device = device;
        this.channel = channel;
    }

    @Override public final void runDelegate()
    {
        // The cloud channel gets 20000 as its confirmation timeout, while every other channel gets
        // 15000.
        final boolean success = ProtocolRegistry.confirmResidence(device, channel, "cloud".equals(channel) ? 20000 : 15000);
        Log2.info("DeviceFoundTaskDispatcher", "device=" + ProtocolRegistry.describe(device) + ", channel=" + channel  + ", success=" + success, null);

        final String uuid = device.uuid;
        if (!success) {
            // remove the task from pendingTasks.
            synchronized (foundDispatcher.foundVerifier) {
                // Dropping the clock lets the next key for this pair dispatch at once.
                foundDispatcher.foundVerifier.pendingTasks.remove(new DeviceChannelKey(uuid, channel));
            }

            // drop queued lost confirmations and schedule a new one unless the channel is cloud
            synchronized (foundDispatcher.lostVerifier) {
                // Removal and add share the lost verifier's lock, so DeviceLostTask cannot queue a
                // retry between them. The new task falls due after defaultDelayMs, one minute,
                // with factor 1.
                foundDispatcher.lostVerifier.removeTask(uuid, channel);
                if (!"cloud".equals(channel)) {
                    foundDispatcher.lostVerifier.taskQueue.add(
                            new ConfirmDelayedTask(foundDispatcher.lostVerifier.defaultDelayMs, uuid, channel, 1));
                }
            }

            // broadcast device lost
            final DiscoveryManager2 deviceManager = foundDispatcher.deviceManager;
            for (final DiscoveryService service : DiscoveryManager2.getExplorersByTransport(channel)) {
                deviceManager.onDeviceLost(service, device);
            }
        }
    }
}
