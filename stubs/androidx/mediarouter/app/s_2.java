// Stand-in for mediarouter's MediaRouteControllerDialog under its shrunk name: K0 its debug flag, M its handler, O the route whose volume slider is held.
package androidx.mediarouter.app;

import android.os.Handler;
import android.os.Looper;

import app.dispatch.MediaRoute;

public class s_2 {
    public static boolean K0;
    public final Handler M = new Handler(Looper.getMainLooper());
    public MediaRoute O;
}
