package device.manager;

import java.util.List;

/** The outcome of matching a device against a filter: passed, and the channels that apply. */
public final class HeaderReader {
    public final int kind;
    public boolean matched;
    public List channels;
    public List allowedChannels;
    public List remainingChannels;

    public HeaderReader(int kind) {
        this.kind = kind;
    }

    public static boolean passes(HeaderReader r) {
        return r != null && r.matched;
    }
}
