// Stand-in for Play Billing's internal log event zzga: a billing result and its event type.
package com.google.android.gms.internal.play_billing;

public class zzga {
    public zzgg result;
    public int type;

    public static zzfz zzy() { return new zzfz(); }
}
