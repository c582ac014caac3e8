// Stand-in for UMP's loadAndShowConsentFormIfRequired (obfuscated f_2.G): no form is required, so the listener hears no error at once.
package com.bumptech.glide;

import android.app.Activity;

import consent.ConsentInfoListener;

public class f_2 {
    public static void G(Activity activity, ConsentInfoListener listener) {
        listener.onConsentInfoUpdated(null);
    }
}
