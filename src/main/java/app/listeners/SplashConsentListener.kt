/*
 * Logs the consent update; when the splash screen's consent information allows ad requests, it
 * calls showContentOrWaitForAd. Otherwise it does nothing more.
 */
package app.listeners

import android.util.Log
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.ActivitySplashScreen
import consent.ConsentInfoListener
import consent.ConsentStatus

class SplashConsentListener(private val splashScreen: ActivitySplashScreen) : ConsentInfoListener {
    /**
     * consentStatus may be null; the safe calls then pass null and the log shows "null".
     */
    override fun onConsentInfoUpdated(consentStatus: ConsentStatus?) {
        Log.d(
            "splashAdTest",
            String.format(
                "%s: %s",
                consentStatus?.code,
                consentStatus?.message
            )
        )
        if (splashScreen.consentInformation.canRequestAds()) {
            splashScreen.showContentOrWaitForAd()
        }
    }
}
