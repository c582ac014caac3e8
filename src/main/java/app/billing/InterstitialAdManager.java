/*
 * Lazily creates one interstitial holder that starts an ad load when it is constructed and again
 * after every show attempt, both only while AppPreferences.isShowAds() is true. The ad that gets
 * shown is read from the static interstitialAd field.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;

import app.settings.AppPreferences;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.MyApp;

public final class InterstitialAdManager  {
    public static InterstitialAdManager instance;
    public static InterstitialAd interstitialAd;
    public final AppPreferences config;

    public InterstitialAdManager() {
        MyApp app = MyApp.instance;
        this.config = new AppPreferences(app);
        loadAd();
    }


    /**
     * Synchronized so that concurrent first calls create only one instance; every later call
     * returns that same instance unchanged.
     */
    public static synchronized InterstitialAdManager getInstance(Context context) {
        if (instance == null) {
            Context appContext =  context.getApplicationContext();
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    public final void loadAd() {
        if (AppPreferences.isShowAds()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(MyApp.instance, AppPreferences.getInterstitialUnitId(), adRequest, new InterstitialLoadCallback(this, 0));
        }
    }

    /**
     * With ads on but no ad loaded, nothing is shown, yet a fresh load still starts, so a later
     * call can succeed.
     */
    public final void showAd(Activity activity) {
        if (AppPreferences.isShowAds() != false) {
            InterstitialAd ads = interstitialAd;
            if (ads != null) ads.show(activity);
            loadAd();
        }
    }
}
