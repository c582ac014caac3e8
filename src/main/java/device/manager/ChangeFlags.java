package device.manager;

/**
 * Carries the two results of a device merge: deviceChanged and inetChanged.
 */
public final class ChangeFlags implements hj.l_2 {
    public boolean deviceChanged;
    public boolean inetChanged;

    public ChangeFlags(final int kind) {
        // Only kind 3 sets the second flag.
        this(false, kind == 3);
    }

    public ChangeFlags(final boolean deviceChanged, final boolean inetChanged) {
        this.deviceChanged = deviceChanged;
        this.inetChanged = inetChanged;
    }

    @Override
    public d1.g_2 c(jj.d_2 channel) {
        // Both flags are passed as they stand at call time.
        return new hj.a_2(channel, this.deviceChanged, this.inetChanged);
    }
}
