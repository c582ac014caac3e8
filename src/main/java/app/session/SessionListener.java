package app.session;

/** Told when a session becomes active or inactive. */
public interface SessionListener {
    void onActiveChanged(boolean active);
}
