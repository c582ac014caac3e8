/*
 * Runnable posted after the ad wait. It dismisses the loading dialog, then shows the activity's
 * rewarded interstitial, or, when none is held, opens the cast screen and calls the analytics
 * manager's showAd.
 */
package app.ui.click

import com.applovin.exoplayer2.a.l_2
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.mediafiles.PhotosViewActivity
import androidx.appcompat.app.AlertDialog as AdDialog
import logging.LogUtils

class DelayedAdShower(
    private val requestCode: Int,
    private val resultCode: Int,
    private val dialog: AdDialog?,
    private val activity: PhotosViewActivity
): Runnable {

    override fun run() {
        try {
            // A null dialog makes !! throw here; the catch only logs it and the ad step below
            // still runs.
            dialog!!.dismiss()
        } catch (e: Exception) {
            LogUtils.logError("AdsdialogException: " , e.message , "TAG")
        }

        activity.rewardedInterstitialAd?.let { ad ->
            ad.show(activity, l_2(requestCode, resultCode, 2, activity))
        } ?: run {
            // Failed to load Ad, open cast screen directly
            activity.openCastScreen(requestCode, resultCode)
            activity.analyticsManager.showAd(activity)
        }
    }
}
