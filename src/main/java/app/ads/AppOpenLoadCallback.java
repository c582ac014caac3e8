/*
 * Receives the result of an app open ad load and writes it into the shared fields of
 * AppOpenManagerMTS. Success stores the ad, clears isLoadingAd and records the load time. Failure
 * only clears isLoadingAd and leaves appOpenAd as it was.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.core.adsconfig.AppOpenManagerMTS;

import java.util.Date;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenManagerMTS manager;

    public AppOpenLoadCallback(AppOpenManagerMTS manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        this.manager.isLoadingAd = false;
        Log.d("AppOpenAdManager", "ad failed: " + error.getMessage());
    }

    @Override
    public final void onAdLoaded(AppOpenAd appOpenAd) {
        AppOpenManagerMTS mgr = this.manager;
        mgr.appOpenAd = appOpenAd;
        mgr.isLoadingAd = false;
        Date now = new Date();
        // Stores milliseconds since the epoch, the same scale as System.currentTimeMillis().
        mgr.appOpenAdLoadTime = now.getTime();
        Log.d("AppOpenAdManager", "ad loaded.");
    }
}
