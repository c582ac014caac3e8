package app.session;

import app.timing.RepeatingTimer;

/** A session's activity, its timeout timer and whether an update is running. */
public final class SessionState {
    public boolean active;
    public boolean updating;
    public long timeoutMillis;
    public RepeatingTimer timer;
}
