/*
 * Holds the delay queue of lost-device confirmations and removes every entry for a device/channel
 * pair on request.
 */
package device.verify;

import app.concurrent.TaskExecutor;

import discovery.DiscoveryManager2;

import java.util.Iterator;
import java.util.concurrent.DelayQueue;
import java.util.concurrent.TimeUnit;

/**
 * Confirms, after a delay, whether a device that seems lost on a channel
 * is still reachable.
 */
public final class DeviceLostVerifier {

    public DeviceLostDispatcher dispatcher;

    public final DiscoveryManager2 deviceManager;
    /**
     * Ordered by each task's expiryTime through compareTo, so the head is the next task due.
     */
    public final DelayQueue<ConfirmDelayedTask> taskQueue;

    /**
     * One minute, the interval of the first confirmation DeviceFoundTask queues after a failed
     * found check.
     */
    public final long defaultDelayMs;
    public final TaskExecutor executor;

    public static final long SHORT_DELAY_MS;

    public static final long MEDIUM_DELAY_MS;

    public static final long LONG_DELAY_MS;

    static {
        SHORT_DELAY_MS = TimeUnit.SECONDS.toMillis(2L);
        MEDIUM_DELAY_MS = TimeUnit.SECONDS.toMillis(5L);
        LONG_DELAY_MS = TimeUnit.MINUTES.toMillis(1L);
    }

    public DeviceLostVerifier(final DiscoveryManager2 deviceManager) {
        this.deviceManager = deviceManager;

        this.defaultDelayMs = LONG_DELAY_MS;
        this.taskQueue = new DelayQueue<ConfirmDelayedTask>();

        executor = new TaskExecutor("DeviceLostVerifier");
    }

    /**
     * Synchronized on this verifier, the lock callers also hold while checking for duplicates and
     * adding, so a removal never falls between those steps.
     */
    public synchronized void removeTask(final String uuid, final String channel)
    {
        for (final Iterator<ConfirmDelayedTask> iterator = taskQueue.iterator();
             iterator.hasNext();) {
            ConfirmDelayedTask value = iterator.next();
            // Every matching entry is removed, whatever its delay or factor.
            if (value.uuid.equals(uuid) && value.channel.equals(channel)) {
                iterator.remove();
            }
        }
    }
}
