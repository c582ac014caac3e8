/*
 * Load callback for the splash screen's app-open ad. The activity's isAdShown flag makes sure that
 * either showing the ad or moving on happens at most once.
 */
package app.listeners

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.NewSplashScreenActivity

class SplashAdLoadCallback(private val activity: NewSplashScreenActivity) : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdLoaded(appOpenAd: AppOpenAd) {
        activity.appOpenAd = appOpenAd;
        // If the flag is already set, the ad is stored but not shown.
        if(!activity.isAdShown){
            activity.isAdShown = true;
            appOpenAd.show(activity)
        }
        activity.appOpenAd!!.setFullScreenContentCallback(FullScreenAdCallback(activity, 2));
    }
    override fun onAdFailedToLoad(error: LoadAdError) {
        // A load failure moves on and finishes the splash only if nothing was shown yet.
        if(!activity.isAdShown){
            activity.appOpenAd = null
            activity.isAdShown = true
            activity.navigateNext()
            activity.finish();
        }
    }
}
