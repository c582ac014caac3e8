package transport.worker;

/** Failure to set up a direct application connection. */
public final class SessionManager extends Exception {
    public SessionManager(Throwable cause) {
        super(cause);
    }
}
