// Stand-in for Google Mobile Ads MobileAds: initialising completes at once (posted on the main thread).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context) {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus() {}));
    }

    /** Every ad load ends here: the no-fill error, delivered on the main thread as the SDK does. */
    static void noFill(Runnable failure) {
        new Handler(Looper.getMainLooper()).post(failure);
    }
}
