package app.session;

/** A session client and its callbacks. */
public final class SessionClient {
    public SessionCallbacks callbacks;
}
