// Stand-in for Play Billing's internal logger zzb: info (j), warning (k) and error (l) lines.
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class zzb {
    public static void zzj(String tag, String msg) { Log.i(tag, msg); }

    public static void zzk(String tag, String msg) { Log.w(tag, msg); }

    public static void zzl(String tag, String msg, Throwable t) { Log.w(tag, msg, t); }
}
