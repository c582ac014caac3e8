// Stand-in for Play Billing's internal billing-result log builder zzgg: response code, debug message, reason, detail.
package com.google.android.gms.internal.play_billing;

public class zzgg {
    public int responseCode;
    public String debugMessage;
    public int reason;
    public String detail;

    public zzgg zzn(int code) { responseCode = code; return this; }

    public zzgg zzm(String message) { debugMessage = message; return this; }

    public zzgg zzo(int r) { reason = r; return this; }

    public zzgg zzl(String d) { detail = d; return this; }
}
