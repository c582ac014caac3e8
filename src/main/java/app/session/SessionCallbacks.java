package app.session;

/** A session's active switch. */
public interface SessionCallbacks {
    void setActive(boolean active);
}
