/*
 * Holds three per-session report limits as final ints, assigned in constructor order with no range
 * checks, so zero or negative values pass through unchanged.
 */
package session;

/** Per-session report limits. */
public final class SessionSettings {
    public final int maxCustomExceptionEvents;
    public final int maxCompleteSessionsCount;
    public final int maxEventsPerSession;

    public SessionSettings(int maxCustomExceptionEvents, int maxCompleteSessionsCount, int maxEventsPerSession) {
        this.maxCustomExceptionEvents = maxCustomExceptionEvents;
        this.maxCompleteSessionsCount = maxCompleteSessionsCount;
        this.maxEventsPerSession = maxEventsPerSession;
    }
}
