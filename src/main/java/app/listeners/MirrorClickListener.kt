/*
 * Handles a click in a dialog on the direct-mirroring screen, with the branch chosen by index.
 * Index 0 starts loading a rewarded interstitial ad for the activity and shows an ad dialog. It
 * then schedules DelayedActionRunnable to run five seconds later. Any other index opens
 * InAPPActivity with the inappscreen extra set to mirror. Both paths dismiss the dialog they were
 * given.
 */
package app.listeners

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import com.google.android.gms.ads.AdRequest
import app.settings.AppPreferences as PrefsHelper
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.DirectMirroringActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.InAPPActivity
import android.app.Dialog as k_2
import app.utils.DialogHelper

class MirrorClickListener(private val index: Int, private val dialog: k_2, private val activity: DirectMirroringActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(index){
            0 -> {
                RewardedInterstitialAd.load(
                    activity,
                    PrefsHelper.getRewardedUnitId(),
                    AdRequest.Builder().build(),
                    RewardedAdCallback(activity, RewardedAdCallback.DIRECT_MIRRORING)
                )
                val adDialog = DialogHelper.createAdDialog(activity)
                // The ad load is asynchronous, so this runnable fires after 5000 ms whether or not
                // the ad has arrived. Looper.myLooper() is non-null only on a thread that has a
                // looper, such as the main thread.
                Handler(Looper.myLooper()!!).postDelayed(
                    DelayedActionRunnable(1, adDialog, activity),
                    5000
                )
                dialog.dismiss()
            }
            else -> {
                activity.startActivity(
                    Intent(
                        activity,
                        InAPPActivity::class.java
                    ).putExtra("inappscreen", "mirror")
                )
                dialog.dismiss()
            }
        }
    }
}
