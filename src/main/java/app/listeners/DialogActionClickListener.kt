/*
 * Handles the two buttons of the free-mode reward dialog built in ScreenMirroringClickListener.
 * Mode 0 starts loading a rewarded interstitial ad, shows a loading dialog and runs
 * DelayedNavigationTask in mode 2 five seconds later. Any other mode opens InAPPActivity with
 * "inappscreen" set to "direct". Both paths dismiss the reward dialog.
 */
package app.listeners

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.InAPPActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.ScreenMirroringActivity
import androidx.appcompat.app.AlertDialog as k_2
import app.utils.DialogHelper
import app.settings.AppPreferences as PrefsHelper

class DialogActionClickListener(
    private val mode: Int,
    private val dialog: k_2,
    private val activity: ScreenMirroringActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                RewardedInterstitialAd.load(
                    activity,
                    PrefsHelper.getRewardedUnitId(),
                    AdRequest.Builder().build(),
                    RewardedAdCallback(activity, 2)
                )
                val adDialog = DialogHelper.showLoadingDialog(activity)
                // The ad load is asynchronous, so the 5000 ms wait gives it time to finish; if the
                // ad is still null by then, the task falls back to the cast settings screen.
                // Looper.myLooper() is non-null here because click callbacks run on the main
                // thread.
                Handler(Looper.myLooper()!!).postDelayed(
                    DelayedNavigationTask(2, adDialog, activity),
                    5000L
                )
                dialog.dismiss()
            }
            else -> {
                activity.startActivity(
                    Intent(activity, InAPPActivity::class.java)
                        .putExtra("inappscreen", "direct")
                )
                dialog.dismiss()
            }
        }
    }
}
