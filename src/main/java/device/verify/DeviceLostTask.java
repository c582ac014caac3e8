/*
 * Runs one delayed lost-device confirmation. If the device for the task's uuid is gone, inactive
 * or no longer routed on the channel, it drops all queued work for the pair. Otherwise it confirms
 * residence. A success reports the device found to every explorer of the transport, and a failure
 * queues at most one retry with a doubled delay factor.
 */
package device.verify;

import protocol.ProtocolRegistry;
import app.concurrent.ExecutorTask;

import core.Device;
import core.Log2;
import core.StringUtils;

import device.manager.DeviceServicesRecord;
import device.manager.DiscoveryService;
import device.manager.DiscoveryStore;

import discovery.DiscoveryManager2;

import java.util.Iterator;


public final class DeviceLostTask extends ExecutorTask {

    public final DeviceLostDispatcher lostDispatcher;
    public final ConfirmDelayedTask task;

    public DeviceLostTask(final DeviceLostDispatcher lostDispatcher, final ConfirmDelayedTask task) {
        super();
        this.lostDispatcher = lostDispatcher;
        this.task = task;
    }

    @Override public final void runDelegate() {
        final String uuid = task.uuid;
        final String channel = task.channel;

        // find the active device for the uuid
        final Device device;
        {
            final DiscoveryStore store = (DiscoveryStore) lostDispatcher.lostVerifier.deviceManager.registry;
            synchronized (store) {
                final DeviceServicesRecord record = !StringUtils.isEmpty(uuid) ?
                        store.getDeviceEntry(uuid) : null;
                device = record != null ? record.getDevice(true) : null;
            }
        }

        Device ret = null;

        // State 0 counts as inactive, as in DeviceFoundVerifier.keysFor.
        if (device != null && device.getState() != 0 && device.routes.containsKey(channel)) {
            ret = device;
        }

        if (ret == null) {
            // remove all the tasks that are associated with both uuid and channel.
            lostDispatcher.lostVerifier.removeTask(uuid, channel);
            return;
        }

        final boolean result = ProtocolRegistry.confirmResidence(ret, channel, 30000);
        Log2.info("DeviceLostTaskDispatcher", "device=" + ProtocolRegistry.describeBrief(ret) +
                ", channel=" + channel  + ", success=" + result, null);

        if (result) {
            final DiscoveryManager2 deviceManager = lostDispatcher.deviceManager;
            for (final DiscoveryService service : DiscoveryManager2.getExplorersByTransport(channel)) {
                deviceManager.onDeviceFound(service, ret);
            }
        } else {
            final DeviceLostVerifier lostVerifier = lostDispatcher.lostVerifier;
            // This is the lock removeTask and DeviceFoundTask use, so the duplicate scan and add
            // below cannot interleave with their removals or adds.
            synchronized (lostVerifier) {
                // retry with a doubled interval, up to a factor of 4
                final int multiplyFactor = task.multiplyFactor * 2;
                ConfirmDelayedTask nextTask = null;
                // The check comes first because the ConfirmDelayedTask constructor throws for
                // factors above 4.
                if (multiplyFactor <= 4) {
                    nextTask = new ConfirmDelayedTask(task.confirmInterval, task.uuid, task.channel, multiplyFactor);
                }

                if (nextTask != null) {
                    boolean queued = false;
                    for (final Iterator<ConfirmDelayedTask> iterator = lostVerifier.taskQueue.iterator();
                         iterator.hasNext();) {
                        ConfirmDelayedTask value = iterator.next();
                        if (value.uuid.equals(nextTask.uuid) && value.channel.equals(nextTask.channel)) {
                            queued = true;
                            break;
                        }
                    }

                    // If a task for the pair is already queued, for example one added by
                    // DeviceFoundTask, it keeps its place and this retry is dropped.
                    if (!queued) {
                        lostVerifier.taskQueue.add(nextTask);
                    }
                }
            }
        }
    }
}
