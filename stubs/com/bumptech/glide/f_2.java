// Stand-in for Glide's f_2 where R8 merged WhisperLink device helpers: route equality and merging, type hints.
package com.bumptech.glide;

import java.util.HashMap;

import core.Device;
import core.Route;

public final class f_2 {
    public static boolean U(Route one, Route two) {
        return one == null ? two == null : one.equals(two);
    }

    /** Copies latest's route for channel into target; true when it changed. */
    public static boolean T(Device target, Device latest, String channel) {
        Route next = latest == null || latest.routes == null ? null : (Route) latest.routes.get(channel);
        if (next == null) return false;
        if (target.routes == null) target.routes = new HashMap();
        Route old = (Route) target.routes.put(channel, next);
        return !next.equals(old);
    }

    /** Applies a numeric device-type hint from the connection headers. */
    public static void N(Device device, String devTypeHint) {
        if (devTypeHint == null) return;
        try {
            device.setDeviceType(Integer.parseInt(devTypeHint.trim()));
        } catch (NumberFormatException ignored) {
        }
    }
}
