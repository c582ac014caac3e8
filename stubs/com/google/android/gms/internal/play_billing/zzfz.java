// Stand-in for Play Billing's internal zzfz: builds a zzga log event.
package com.google.android.gms.internal.play_billing;

public class zzfz {
    private final zzga event = new zzga();

    public zzfz zzl(zzgg result) { event.result = result; return this; }

    public zzfz zzn(int type) { event.type = type; return this; }

    public Object zzf() { return event; }
}
