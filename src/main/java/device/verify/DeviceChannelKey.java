package device.verify;

import core.StringUtils;

/**
 * Key for an entry of pending tasks.
 */
public final class DeviceChannelKey {

    public String uuid;
    public String channel;

    /**
     * Key for pairs of a unique id of the device and a channel that the device resides in.
     *
     * @param uuid the universal unique id of the device
     * @param channel the channel that the device resides in
     */
    public DeviceChannelKey(final String uuid, final String channel) {
        // Rejecting empty parts means equals and hashCode never see null.
        if (StringUtils.isEmpty(uuid)) {
            throw new IllegalArgumentException("Input uuid is null");
        }

        if (StringUtils.isEmpty(channel)) {
            throw new IllegalArgumentException("Input channel is null");
        }

        // The fields stay public and mutable. Changing them while the key sits in pendingTasks or
        // a set breaks lookup.
        this.uuid = uuid;
        this.channel = channel;
    }

    @Override public final boolean equals(final Object obj) {
        if (!(obj instanceof DeviceChannelKey)) {
            return false;
        }

        final DeviceChannelKey key = (DeviceChannelKey) obj;
        return this.uuid.equals(key.uuid) && this.channel.equals(key.channel);
    }

    @Override public final int hashCode() {
        // Built from both parts, so equal keys always give equal hashes.
        return uuid.hashCode() * 97 + channel.hashCode();
    }
}
