// Stand-in for UMP's UserMessagingPlatform entry (obfuscated zzc): gives the app's consent information.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

public class zzc {
    private final Context context;

    private zzc(Context context) {
        this.context = context.getApplicationContext();
    }

    public static zzc zza(Context context) {
        return new zzc(context);
    }

    public zzl zzb() {
        return new zzl(context);
    }
}
