/*
 * Full-screen content callback for a PhotosViewActivity. Whether the rewarded interstitial is
 * dismissed or fails to show, it opens the cast screen with the stored request and result codes
 * and then clears the activity's ad reference. Click, impression and shown events do nothing.
 */
package app.ui.click

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.mediafiles.PhotosViewActivity

class AdCallback(
    private val activity: PhotosViewActivity,
    private val requestCode: Int,
    private val resultCode: Int
) : FullScreenContentCallback() {

    override fun onAdClicked() {

    }

    override fun onAdDismissedFullScreenContent() {
        activity.openCastScreen(requestCode, resultCode)
        activity.rewardedInterstitialAd = null
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        // A failed show clears the ad and still opens the cast screen.
        activity.openCastScreen(requestCode, resultCode)
        activity.rewardedInterstitialAd = null
    }

    override fun onAdImpression() {

    }

    override fun onAdShowedFullScreenContent() {

    }
}
