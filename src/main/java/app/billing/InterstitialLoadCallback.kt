/*
 * Handles an interstitial ad load for one of three owners chosen by kind. Kind 0 stores the loaded
 * ad in InterstitialAdManager or clears it on failure. Kinds 1 and 2 are splash screens: they show
 * a loaded ad immediately, or navigate onward when loading fails. Each splash screen's flag
 * ensures the failure path navigates only if no ad has already claimed the screen.
 */
package app.billing

import android.util.Log
import app.listeners.FullScreenAdCallback
import base.BaseActivity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.ActivitySplashScreen
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.NewSplashScreenActivity

/**
 * kind 0 keeps the preloaded interstitial for InterstitialAdManager; kinds 1 and 2 are the two
 * splash screens: a loaded ad is shown and navigation follows its dismissal, a failed load navigates
 * at once.
 */
class InterstitialLoadCallback(val owner: Any, val kind: Int) : InterstitialAdLoadCallback() {
    /**
     * Any kind other than 0 and 1 takes the else branch as a NewSplashScreenActivity.
     */
    override fun onAdLoaded(ad: InterstitialAd) {
        when (kind) {
            0 -> InterstitialAdManager.interstitialAd = ad
            1 -> {
                // The content callback is attached before show, so dismissal events reach it.
                ad.setFullScreenContentCallback(FullScreenAdCallback(owner as BaseActivity<*>, 0))
                (owner as ActivitySplashScreen).isAdRequested = true
                ad.show(owner)
            }
            else -> {
                (owner as NewSplashScreenActivity).isAdShown = true
                ad.setFullScreenContentCallback(FullScreenAdCallback(owner, 2))
                ad.show(owner)
            }
        }
    }

    /**
     * Kind 0 clears the stored ad so a previously loaded one is not kept.
     */
    override fun onAdFailedToLoad(error: LoadAdError) {
        Log.d("InterstitialLoad", "kind $kind: ${error.message}")
        when (kind) {
            0 -> InterstitialAdManager.interstitialAd = null
            1 -> {
                val splash = owner as ActivitySplashScreen
                // Setting the flag first means a second failure report cannot navigate twice.
                if (!splash.isAdRequested) {
                    splash.isAdRequested = true
                    splash.navigateToNextScreen()
                }
            }
            else -> {
                val splash = owner as NewSplashScreenActivity
                if (!splash.isAdShown) {
                    splash.isAdShown = true
                    splash.navigateNext()
                    // This splash also finishes itself, unlike the kind 1 splash, which only
                    // navigates.
                    splash.finish()
                }
            }
        }
    }
}
