package app.session;

/** A task on a session. */
public final class SessionTask {
    public Object state;
}
