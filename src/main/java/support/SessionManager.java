package support;

/** Gives DRM sessions for media; UNSUPPORTED gives none. */
public interface SessionManager {
    SessionManager UNSUPPORTED = new SessionManager() {
    };
}
