package device.verify;

import protocol.ProtocolRegistry;
import app.concurrent.TaskExecutor;

import core.Device;

import discovery.DiscoveryManager2;

import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;


/**
 * Verifies whether a discovered device is still reachable on the channel
 * it was found on.
 */
public final class DeviceFoundVerifier {

    /**
     * Raw queue of DeviceChannelKey items that the dispatcher takes. Any other type fails the
     * dispatcher's cast.
     */
    public final LinkedBlockingQueue taskQueue;

    public final DiscoveryManager2 deviceManager;
    public final DeviceLostVerifier lostVerifier;

    public final TaskExecutor executor;

    /**
     * Maps DeviceChannelKey to ExpiryClock. Readers and writers lock this verifier so the check
     * and the insert happen as one step.
     */
    public final ConcurrentHashMap pendingTasks;

    public DeviceFoundDispatcher dispatcher;

    public static final long SHORT_TIMEOUT_MS;

    public static final long MEDIUM_TIMEOUT_MS;

    public static final long LONG_TIMEOUT_MS;

    /**
     * Interval after which a pending device/channel pair is verified again.
     */
    public final long timeoutMs;

    static {
        SHORT_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(2L);
        MEDIUM_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(5L);
        LONG_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(30L);
    }

    public DeviceFoundVerifier(final DiscoveryManager2 deviceManager, final DeviceLostVerifier lostVerifier) {
        this.taskQueue = new LinkedBlockingQueue();
        this.pendingTasks = new ConcurrentHashMap();

        this.deviceManager = deviceManager;
        this.lostVerifier = lostVerifier;

        // Only the long timeout is used: a pair seen again within 30000 ms of its first dispatch
        // is not rechecked.
        this.timeoutMs = LONG_TIMEOUT_MS;

        this.executor = new TaskExecutor("DeviceFoundVerifier");
    }

    /**
     * Builds the device/channel keys of the given devices, skipping ignored
     * devices, devices with state 0 and the wfd channel.
     *
     * @return a set of {@link DeviceChannelKey}
     */
    public static HashSet<DeviceChannelKey> keysFor(final List<Device> connectTree)
    {
        // A set, so a device listed twice yields one key per channel. An empty list gives an empty
        // set.
        final HashSet<DeviceChannelKey> list = new HashSet<>();
        for (final Device device : connectTree) {
            if (ProtocolRegistry.isIgnored(device)) {
                continue;
            }

            if (device.getState() == 0) {
                continue;
            }

            for (final String channel : (java.util.Set<String>) device.routes.keySet()) {
                // the wfd channel is not verified
                if ("wfd".equals(channel)) {
                    continue;
                }

                list.add(new DeviceChannelKey(device.uuid, channel));
            }
        }

        return list;
    }
}
