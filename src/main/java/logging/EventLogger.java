/*
 * Writes under the tag "[Koin]". ERROR and WARNING map to their Android priorities, while DEBUG,
 * INFO and NONE all print at INFO.
 */
package logging;

import android.util.Log;

/** The dependency container's logger. */
public final class EventLogger {
    public void log(LogLevel level, String message) {
        Log.println(level == LogLevel.ERROR ? Log.ERROR : level == LogLevel.WARNING ? Log.WARN : Log.INFO, "[Koin]", message);
    }

    public void info(String message) {
        log(LogLevel.INFO, message);
    }
}
