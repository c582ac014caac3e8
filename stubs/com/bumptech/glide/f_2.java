// Stand-in for helpers merged under Glide's obfuscated f_2: the RxJava undeliverable-error hook (I), UMP's loadAndShowConsentFormIfRequired (G, no form is required) WhisperLink device helpers (U, T, N) and a debug log (e, b).
package com.bumptech.glide;

import java.util.HashMap;

import android.app.Activity;

import consent.ConsentInfoListener;

import core.Device;
import core.Route;

public final class f_2 {
    public static void I(Throwable error) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
    }

    public static void e(String message) {
        android.util.Log.d("ScreenRecorder", message);
    }

    public static void b(Exception error) {
        android.util.Log.e("ScreenRecorder", String.valueOf(error.getMessage()), error);
    }

    public static void G(Activity activity, ConsentInfoListener listener) {
        listener.onConsentInfoUpdated(null);
    }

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
