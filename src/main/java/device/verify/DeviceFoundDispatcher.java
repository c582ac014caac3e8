/*
 * Runs a thread that turns device/channel keys from the found verifier's queue into residence
 * checks on the executor. Each key is resolved to a device, throttled by a per-key ExpiryClock in
 * the shared pendingTasks map, and then wrapped in a DeviceFoundTask.
 */
package device.verify;

import app.concurrent.TaskExecutor;
import app.concurrent.ThreadUtils;

import core.Device;
import core.Log2;

import discovery.DiscoveryManager2;

import org.apache.thrift.TException;

/**
 * Discovery round task dispatcher.
 */
public final class DeviceFoundDispatcher extends Thread {

    public final DiscoveryManager2 deviceManager;

    public final DeviceFoundVerifier foundVerifier;

    public final DeviceLostVerifier lostVerifier;
    public final TaskExecutor executor;

    public DeviceFoundDispatcher(final DeviceFoundVerifier foundVerifier, final DeviceLostVerifier lostVerifier,
                          final TaskExecutor executor, final DiscoveryManager2 deviceManager)
    {
        super(ThreadUtils.threadGroup, "DeviceFoundTaskDispatcher");

        this.foundVerifier = foundVerifier;
        this.lostVerifier = lostVerifier;
        this.executor = executor;

        this.deviceManager = deviceManager;
    }

    @Override
    public final void run()
    {
        while (!Thread.currentThread().isInterrupted()) {
            DeviceChannelKey key;
            try {
                key = (DeviceChannelKey) foundVerifier.taskQueue.take();
            } catch (InterruptedException e) {
                Log2.info("DeviceFoundVerifier", "Interrupted while waiting for next task", null);
                // When take throws, it clears the interrupt flag, so the loop test alone would not
                // end the thread; this null key is what breaks out.
                key = null;
            }
            if (key == null) {
                // the thread is interrupted, stop dispatching
                break;
            }

            final String uuid = key.uuid;
            Device device = null;
            try {
                device = deviceManager.getDevice(uuid);
            } catch (TException e) {
                Log2.info("DeviceFoundTaskDispatcher", "Can't get device with uuid, uuid=" + uuid, null);
            }
            // If the lookup fails or the uuid is unknown, the key is dropped before any clock is
            // created.
            if (device == null) {
                // discard the task
                continue;
            }

            final boolean shouldDispatch;
            // Held on the verifier because DeviceFoundTask removes entries from the same map under
            // this lock.
            synchronized (foundVerifier) {
                final ExpiryClock clock = (ExpiryClock) foundVerifier.pendingTasks.get(key);
                // The first sighting of a pair creates a 30 s clock and dispatches at once. Later
                // keys dispatch only when the clock reports expiry, so a key taken 10 s after the
                // clock was made is skipped.
                if (clock == null) {
                    foundVerifier.pendingTasks.put(key, new ExpiryClock(foundVerifier.timeoutMs));
                    shouldDispatch = true;
                } else {
                    shouldDispatch = clock.isExpired();
                }
            }
            if (!shouldDispatch) {
                continue;
            }

            final boolean running;
            synchronized (executor) {
                running = executor.initialized;
            }
            // If the executor is not initialized, the key is discarded, but its clock stays in
            // pendingTasks.
            if (running) {
                executor.enqueue(new DeviceFoundTask(this, device, key.channel));
            }
        }
    }
}
