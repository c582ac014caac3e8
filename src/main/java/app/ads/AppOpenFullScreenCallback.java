/*
 * Handles full-screen events of an app open ad held by AppOpenManagerMTS. When the ad is dismissed
 * or fails to show, it clears the manager's appOpenAd and isShowingAd and calls loadAd with the
 * stored activity to fetch the next ad. The shown event only logs. The tracker field is stored but
 * not read here.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import com.bumptech.glide.manager.r_2;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.core.adsconfig.AppOpenManagerMTS;

public final class AppOpenFullScreenCallback extends FullScreenContentCallback {
    public final AppOpenManagerMTS manager;
    public final r_2 tracker;
    public final Activity activity;

    public AppOpenFullScreenCallback(AppOpenManagerMTS manager, r_2 tracker, Activity activity) {
        this.manager = manager;
        this.tracker = tracker;
        this.activity = activity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        AppOpenManagerMTS mgr = this.manager;
        // The used ad is dropped before reloading, so the manager holds no ad object that has
        // already been displayed.
        mgr.appOpenAd = null;
        mgr.isShowingAd = false;
        Log.d("AppOpenAdManager", "ad dismissed.");
        Activity act = this.activity;
        mgr.loadAd(act);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        AppOpenManagerMTS mgr = this.manager;
        mgr.appOpenAd = null;
        mgr.isShowingAd = false;
        // The failure path resets the same shared state as dismissal, so a show that never
        // happened still triggers a reload.
        Log.d("AppOpenAdManager", "ad failed to show: " + error.getMessage());
        Activity act = this.activity;
        mgr.loadAd(act);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("AppOpenAdManager", "ad showed on full screen.");
    }
}
