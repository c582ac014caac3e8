// Stand-in for Play Billing's internal zzab: string helpers (zzb: null becomes empty).
package com.google.android.gms.internal.play_billing;

public final class zzab {
    public static String zzb(String s) {
        return s == null ? "" : s;
    }
}
