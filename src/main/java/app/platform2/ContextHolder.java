/*
 * Holds an Android Context, fixed at construction, as a SessionManager.
 */
package app.platform2;

import android.content.Context;

public final class ContextHolder implements SessionManager {
    public final Context context;

    public ContextHolder(Context ctx) {
        this.context = ctx;
    }
}
