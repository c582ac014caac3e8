// Stand-in for Play Billing's internal zzgk: makes a billing-result log builder.
package com.google.android.gms.internal.play_billing;

public final class zzgk {
    public static zzgg zzy() { return new zzgg(); }
}
