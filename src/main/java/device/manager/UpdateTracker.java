package device.manager;

/** The registrar's pending re-announce: the last update and whether one is due. */
public final class UpdateTracker {
    public Object pending;
    public boolean dirty;
}
