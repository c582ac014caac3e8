// Stand-in for androidx.work Logger: WorkManager's tagged logger, writing to the Android log.
package androidx.work;

import android.util.Log;

public class Logger {
    private static final Logger INSTANCE = new Logger();

    public static Logger get() { return INSTANCE; }

    public static String tagWithPrefix(String tag) { return "WM-" + tag; }

    public void a(String tag, String message, Throwable[] throwables) {
        Log.d(tag, message, throwables.length > 0 ? throwables[0] : null);
    }
}
