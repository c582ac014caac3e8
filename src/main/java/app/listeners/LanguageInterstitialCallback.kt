/*
 * Finishes the language screen's interstitial load: both outcomes dismiss the optional loading
 * dialog and call LanguagesActivity.navigateNext, so the user moves on whether or not an ad
 * arrives.
 */
package app.listeners

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.LanguagesActivity
import androidx.appcompat.app.AlertDialog as AdDialog

class LanguageInterstitialCallback(
    private val progressDialog: AdDialog?,
    private val activity: LanguagesActivity
) : InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        progressDialog?.dismiss()
        LanguagesActivity.navigateNext(activity)
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        super.onAdLoaded(interstitialAd)
        progressDialog?.dismiss()
        LanguagesActivity.navigateNext(activity)
        // The next screen is started before the ad is shown over the activity that was passed in.
        interstitialAd.show(activity)
    }
}
