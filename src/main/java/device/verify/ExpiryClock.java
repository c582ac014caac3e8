package device.verify;

import prefs.PreferenceHelper;

/**
 * Helper class to monitoring timeout
 */
public final class ExpiryClock {

    /**
     * The most recent time.
     */
    public long lastTimestamp;

    /**
     * Interval duration.
     */
    public final long interval;

    /**
     * @param interval the expiry duration
     */
    public ExpiryClock(final long interval) {
        if (interval < 0L) {
            throw new IllegalArgumentException(PreferenceHelper.concat("Invalid timestamp=", interval));
        }

        this.interval = interval;
        this.lastTimestamp = System.currentTimeMillis();
    }

    /**
     * Return whether the timestamp is expired or not.
     * If the clock went backwards, the current time is assigned to lastTimestamp.
     *
     * @return if true, the timestamp is expired.
     */
    public synchronized boolean isExpired() {
        final long currentTime = System.currentTimeMillis();
        // A negative elapsed time means the wall clock moved backwards. The clock restarts and
        // reports expired for this call.
        boolean isExceed = (currentTime - lastTimestamp) < 0L;
        if (isExceed) {
            lastTimestamp = currentTime;
        }

        // Expiry needs strictly more than interval ms. For example, interval 30000 expires at
        // 30001 ms elapsed, and lastTimestamp is not moved afterwards.
        return isExceed || ((currentTime - lastTimestamp) > interval);
    }
}
