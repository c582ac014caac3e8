// Stand-in for helpers merged under Glide's obfuscated f_2: the RxJava undeliverable-error hook (I) and UMP's loadAndShowConsentFormIfRequired (G, no form is required).
package com.bumptech.glide;

import android.app.Activity;

import consent.ConsentInfoListener;

public final class f_2 {
    public static void I(Throwable error) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
    }

    public static void G(Activity activity, ConsentInfoListener listener) {
        listener.onConsentInfoUpdated(null);
    }
}
