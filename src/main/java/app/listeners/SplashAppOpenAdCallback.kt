/*
 * Receives the result of the splash screen's app-open ad load and writes it into the splash
 * activity. A loaded ad is stored in appOpenAd and shown at once. A failure clears the ad and
 * moves to the next screen, but only while isAdRequested is still false. Debug toasts appear in
 * non-release builds.
 */
package app.listeners

import android.util.Log
import android.widget.Toast
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.ActivitySplashScreen

class SplashAppOpenAdCallback(private val context: ActivitySplashScreen) :
    AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        Log.d("splashAdTest", "onAdFailedToLoad")
        // isAdRequested is set here before navigating, so a later failure, or another path that
        // already set it, does not navigate a second time.
        if (!context.isAdRequested) {
            context.appOpenAd = null
            context.isAdRequested = true
            context.navigateToNextScreen()
        }
        // Only builds whose IS_RELEASE_BUILD resource is false show these toasts.
        if (!context.resources.getBoolean(R.bool.IS_RELEASE_BUILD)) {
            Toast.makeText(context, "Splash Ad Failed To Load", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onAdLoaded(ad: AppOpenAd) {
        Log.d("splashAdTest", "onAdLoaded")
        context.appOpenAd = ad
        if (!context.resources.getBoolean(R.bool.IS_RELEASE_BUILD)) {
            Toast.makeText(context, "Splash Ad Loaded Successfully", Toast.LENGTH_SHORT).show()
        }
        // The ad is stored first so that showAppOpenAd can read it from the activity.
        context.showAppOpenAd()
    }
}
