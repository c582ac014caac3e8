/*
 * Click handler that starts loading a rewarded interstitial and shows a loading dialog. It then
 * posts a DelayedAdShower to run five seconds later on the current thread's looper, and dismisses
 * the dialog it was built with. The load result reaches the activity through RewardedAdCallback.
 */
package app.ui.click

import android.os.Handler
import android.os.Looper
import android.view.View
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.mediafiles.PhotosViewActivity
import app.listeners.RewardedAdCallback
import androidx.appcompat.app.AlertDialog as AdDialog
import app.utils.DialogHelper
import app.settings.AppPreferences as PrefsHelper

class AdDialogClickListener(
    private val requestCode: Int,
    private val resultCode: Int,
    private val dialog: AdDialog,
    private val activity: PhotosViewActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Request a Rewarded Interstitial Ad
        val adRequest = AdRequest.Builder().build()
        // DelayedAdShower checks for the ad only once, five seconds after this call, whether or
        // not loading has finished by then.
        RewardedInterstitialAd.load(
            activity,
            PrefsHelper.getRewardedUnitId(),
            adRequest,
            RewardedAdCallback(activity, 5)
        )

        // Show the dialog
        val adsDialog = DialogHelper.showLoadingDialog(activity)

        // Handle ad display after 5 seconds
        Handler(Looper.myLooper()!!).postDelayed(
            DelayedAdShower(requestCode, resultCode, adsDialog, activity),
            (5 * 1000).toLong()
        )

        // This is the prompt that was clicked; the loading dialog shown above is dismissed later
        // by DelayedAdShower.
        dialog.dismiss()
    }
}
