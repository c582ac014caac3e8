package discovery;

/** A discovery listener slot. */
public interface DiscoveryCallback {
}
