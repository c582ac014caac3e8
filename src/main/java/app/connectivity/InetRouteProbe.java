package app.connectivity;

import android.content.Context;

import core.Route;

/** Looks up this device's inet route; state holds the ports to carry over. */
public final class InetRouteProbe {
    public final Context context;
    public final Object lock = new Object();
    public Route state;

    public InetRouteProbe(Context context) {
        this.context = context;
    }
}
