package device.verify;

import app.settings.EnumHelpers;

import core.StringUtils;

import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;

import prefs.PreferenceHelper;

import text.Messages;

/**
 * A task for confirming whether the lost device is residence of the envs or not.
 */
public final class ConfirmDelayedTask implements Delayed {

    /**
     * Interval time for confirming that a device is running with local or cloud.
     */
    public final long confirmInterval;

    /**
     * The time that the task should be executed.
     */
    public final long expiryTime;

    /**
     * The multiple factor applied to the confirm interval.
     */
    public final int multiplyFactor;

    public final String uuid;
    public final String channel;

    /**
     * ConfirmDelayedTask Task constructor
     *
     * @param confirmInterval interval time for confirming device
     * @param uuid identifier for given device
     * @param channel service type
     * @param multiplyFactor multiple factor used for multiple interval time
     */
    public ConfirmDelayedTask(final long confirmInterval, final String uuid, final String channel, final int multiplyFactor) {
        if (confirmInterval < 0L) {
            throw new IllegalArgumentException(PreferenceHelper.concat("Invalid confirm interval, interval=",
                    confirmInterval));
        }

        // The cap of 4 matches the doubling in DeviceLostTask. Zero or negative factors pass and
        // make the task due at or before now.
        if (multiplyFactor > 2 * 2) {
            throw new IllegalArgumentException(EnumHelpers.concatInt("Input multiply factor exceeds maximum allowed multiple factor, factor=", multiplyFactor));
        }

        if (StringUtils.isEmpty(uuid)) {
            throw new IllegalArgumentException(Messages.concat("Invalid input uuid, uuid=", uuid));
        }

        if (StringUtils.isEmpty(channel)) {
            throw new IllegalArgumentException(Messages.concat("Invalid input channel, channel=", channel));
        }

        // Computed in long, so 60000 ms with factor 2 is due 120000 ms after construction.
        this.expiryTime = multiplyFactor * confirmInterval + System.currentTimeMillis();
        this.multiplyFactor = multiplyFactor;
        this.confirmInterval = confirmInterval;

        this.uuid = uuid;
        this.channel = channel;
    }

    @Override
    public final int compareTo(final Delayed delayed) {
        if (!(delayed instanceof ConfirmDelayedTask)) {
            throw new UnsupportedOperationException();
        }

        final ConfirmDelayedTask task = (ConfirmDelayedTask) delayed;
        return Long.valueOf(this.expiryTime).compareTo(task.expiryTime);
    }

    @Override
    public final long getDelay(TimeUnit timeUnit)
    {
        // Zero or negative once due, which is when the DelayQueue releases the task.
        return timeUnit.convert(expiryTime - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }
}
