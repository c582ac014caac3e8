// Stand-in for the Google Mobile Ads full-screen ad base: its content callback; never filled, so never shown.
package com.google.android.gms.ads;

public abstract class FullScreenAd {
    private FullScreenContentCallback fullScreenContentCallback;

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    /** Full-screen loads: the callback gets the no-fill error. */
    protected static void failLoad(AdLoadCallback<?> callback) {
        MobileAds.noFill(() -> callback.onAdFailedToLoad(LoadAdError.noFill()));
    }
}
