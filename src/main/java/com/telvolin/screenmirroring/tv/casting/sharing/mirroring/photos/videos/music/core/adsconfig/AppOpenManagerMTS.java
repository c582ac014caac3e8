/*
 * Tracks which activity is in front and shows an app-open ad when the app comes to the foreground,
 * or starts loading one when none is ready. The constructor registers this object for every
 * activity start and as an observer whose ON_START event calls onMoveToForeground. That call
 * passes the recorded currentActivity to showAdIfAvailable, which either shows the loaded ad or
 * falls through to loadAd. The ad, its load time and the isLoadingAd and isShowingAd flags are
 * shared with the load and full-screen callbacks, which both receive this manager.
 */
package com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.core.adsconfig;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.j0_2;

import com.bumptech.glide.manager.r_2;
import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R;
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.MyApp;
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.ActivitySplashScreen;

import app.settings.AppPreferences;

import app.ads.AppOpenLoadCallback;
import app.ads.AppOpenFullScreenCallback;

import java.util.Date;

public class AppOpenManagerMTS
        implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    public final AppPreferences adsConfig;
    /**
     * Epoch milliseconds that isAdAvailable measures the ad's age from.
     */
    public long appOpenAdLoadTime = 0;
    public AppOpenAd appOpenAd = null;
    public boolean isLoadingAd = false;
    /**
     * Set just before show and checked in onActivityStarted, so activities that start while the ad
     * is on screen are not recorded as currentActivity.
     */
    public boolean isShowingAd = false;
    public Activity currentActivity;

    public AppOpenManagerMTS(MyApp app) {
        // AppPreferences is built from the application here, before any ad call; loadAd and
        // showAdIfAvailable then read its static members.
        adsConfig = new AppPreferences(app);
        app.registerActivityLifecycleCallbacks(this);
        j0_2.k.h.a(this);
    }

    // A loaded ad expires after 4 hours
    public final boolean isAdAvailable() {
        // With an ad loaded at time T, a check at T plus 3h59m gives 14,340,000, which is below
        // the limit, so it returns true; at T plus 4h it returns false and the next show attempt
        // reloads.
        return appOpenAd != null && new Date().getTime() - this.appOpenAdLoadTime < 14400000;
    }

    public final void loadAd(Context context) {
        // The guard blocks a second request while one is in flight, and it stops a still-valid ad
        // from being replaced.
        if (!isLoadingAd && !isAdAvailable()) {

            Log.d("AppOpenAdManager", "new Req. gone.");
            // Set before the asynchronous load so that calls made during the request return at
            // once.
            isLoadingAd = true;
            AdManagerAdRequest request = new AdManagerAdRequest.Builder().build();

            AppOpenAd.load(
                    context,
                    AppPreferences.prefs.getString("resumeappopen_unit_id",
                            AppPreferences.context.getString(R.string.app_open_ad)),
                    request,
                    1,
                    new AppOpenLoadCallback(this));
        }
    }

    public final void showAdIfAvailable(Activity activity) {

        if (!AppPreferences.isShowAds())
            return;
        // No ad is shown over the splash screen or over an ad activity.
        if (activity instanceof ActivitySplashScreen || activity instanceof AdActivity)
            return;

        r_2 runnable = new r_2(this, 19);

        if (isShowingAd) {
            Log.d("AppOpenAdManager", "The app open ad is already showing.");
            return;
        }

        if (!AppPreferences.isShowAds())
            return;


        // With no usable ad, nothing is shown this time, and a load starts for the next
        // foreground.
        if (!isAdAvailable()) {
            Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
            loadAd(activity);
            return;
        } else {
            Log.d("AppOpenAdManager", "Will show ad.");
            // The callback is attached before show so the ad's events reach this manager together
            // with the runnable and the activity.
            appOpenAd.setFullScreenContentCallback(new AppOpenFullScreenCallback(this, runnable, activity));
            isShowingAd = true;
            appOpenAd.show(activity);
        }

    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        if (!isShowingAd) {
            currentActivity = activity;
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        if (!AppPreferences.isShowAds())
            return;
        // A null currentActivity passes both instanceof checks and reaches showAdIfAvailable.
        if (currentActivity instanceof ActivitySplashScreen || currentActivity instanceof AdActivity)
            return;

        try {
            showAdIfAvailable(currentActivity);
        } catch (Exception exception) {
            showAdIfAvailable(currentActivity);
        }
    }
}
