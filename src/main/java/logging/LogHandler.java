package logging;

import android.content.Context;

/** The platform's log handler, bound to the app context. */
public final class LogHandler {
    public final Context context;

    public LogHandler(Context context) {
        this.context = context;
    }
}
