package app.platform2;

/** Options a plugin resolver is built from. */
public interface SessionManager {
}
