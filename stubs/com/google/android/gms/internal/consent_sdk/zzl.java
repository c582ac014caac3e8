// Stand-in for UMP's ConsentInformation (obfuscated zzl): an update always succeeds, needs no form, and then ads may be requested.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import ca.e_2;
import consent.ConsentInfoUpdateFailureListener;
import requests.ConsentRequestConfig;

public class zzl {
    private final SharedPreferences prefs;

    zzl(Context context) {
        prefs = context.getSharedPreferences("ump_consent", Context.MODE_PRIVATE);
    }

    public boolean canRequestAds() {
        return prefs.getBoolean("canRequestAds", false);
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestConfig params, e_2 onSuccess,
            ConsentInfoUpdateFailureListener onFailure) {
        prefs.edit().putBoolean("canRequestAds", true).apply();
        onSuccess.onConsentInfoUpdateSuccess();
    }
}
