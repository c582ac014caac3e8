/*
 * Receives three kinds of results for ActivitySplashScreen: a consent-info update success, a task
 * failure and a purchase list. The purchase list decides whether ads are shown, and the failure
 * path uses that decision to choose between consent and ad loading or a delayed timeout.
 */
package app.listeners

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.ActivitySplashScreen
import app.settings.AppPreferences as PrefsHelper

class SplashBillingListener(val activity: ActivitySplashScreen) : OnFailureListener, ca.e_2, g5.k_2 {
    override fun onConsentInfoUpdateSuccess() {
        val splashScreen: ActivitySplashScreen = activity
        com.bumptech.glide.f_2.G(splashScreen, SplashConsentListener(splashScreen))
    }

    override fun onFailure(exception: Exception) {
        val splashScreen: ActivitySplashScreen = activity
        Log.d("splashAdTest", "addOnFailureListener")
        // Reading the preference manager fails fast when it has not been set up yet
        splashScreen.preferenceManager
        // With ads enabled, the splash screen goes on to consent and ad loading. Otherwise
        // timeoutRunnable is posted to run 2000 ms later, and nothing is posted when
        // timeoutHandler is null.
        if (PrefsHelper.isShowAds()) {
            splashScreen.checkConsentAndLoadAd()
            return
        }
        splashScreen.timeoutHandler?.postDelayed(splashScreen.timeoutRunnable, 2000L)
    }

    override fun a(billingResult: g5.i_2, list: List<com.android.billingclient.api.Purchase>) {
        // setShowAds receives true only for an empty list, so one purchase turns ads off. When
        // billingResult.a is not 0, the stored value is left unchanged.
        if (billingResult.a == 0) {
            Log.d("splashTest", "Subs : " + list.size + " size")
            activity.preferenceManager
            PrefsHelper.setShowAds(list.isEmpty())
        }
    }
}
