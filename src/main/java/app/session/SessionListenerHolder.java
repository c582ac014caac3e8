package app.session;

/** Holds a session listener. */
public final class SessionListenerHolder {
    public SessionListener listener;
}
