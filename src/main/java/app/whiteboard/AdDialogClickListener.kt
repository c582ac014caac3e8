/*
 * Handles the two buttons of the cast reward dialog. Action 0 starts loading a rewarded
 * interstitial ad, shows a loading dialog and schedules AdDialogDismissRunnable with action 1. Any
 * other action opens InAPPActivity. In both cases the reward dialog passed in is dismissed.
 */
package app.whiteboard

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.listeners.RewardedAdCallback
import app.utils.DialogHelper
import app.settings.AppPreferences as PrefsHelper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.InAPPActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.whiteboard.WhiteboardActivity

class AdDialogClickListener(private val action: Int, private val dialog: AlertDialog, private val activity: WhiteboardActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                RewardedInterstitialAd.load(
                    activity, PrefsHelper.getRewardedUnitId(),
                    AdRequest.Builder().build(),
                    RewardedAdCallback(activity, 6)
                )

                val adsDialog = DialogHelper.showLoadingDialog(activity)
                // The five-second delay is the only wait for the ad load. The runnable shows the
                // ad only if activity.rewardedInterstitialAd is non-null by then, and otherwise
                // opens cast settings. myLooper is non-null here because clicks are delivered on
                // the main thread.
                Handler(Looper.myLooper()!!).postDelayed(
                    AdDialogDismissRunnable(
                        1,
                        adsDialog,
                        activity
                    ), 5000
                )

                dialog.dismiss()
            }

            else -> {
                val intent = Intent(activity, InAPPActivity::class.java).putExtra("inappscreen", "whiteboard")
                activity.startActivity(intent)
                dialog.dismiss()
            }
        }
    }
}
