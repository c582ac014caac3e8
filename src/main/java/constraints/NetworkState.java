/*
 * Immutable snapshot of four network flags, all set once by the constructor; toString prints them
 * in one bracketed line.
 */
package constraints;

/** Whether the active network is connected, validated, metered and not roaming. */
public class NetworkState {
    public final boolean connected;
    public final boolean validated;
    public final boolean metered;
    public final boolean notRoaming;

    public NetworkState(boolean connected, boolean validated, boolean metered, boolean notRoaming) {
        this.connected = connected;
        this.validated = validated;
        this.metered = metered;
        this.notRoaming = notRoaming;
    }

    @Override
    public String toString() {
        // For example "[ Connected=true Validated=false Metered=true NotRoaming=true ]".
        return "[ Connected=" + connected + " Validated=" + validated + " Metered=" + metered + " NotRoaming=" + notRoaming + " ]";
    }
}
