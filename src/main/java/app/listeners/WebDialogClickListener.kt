/*
 * Handles the two buttons of a dialog shown over WebActivity. Type 0 starts an asynchronous
 * rewarded interstitial load, builds a second dialog and schedules a task with it 5 seconds later.
 * Any other type opens InAPPActivity with the extra inappscreen set to mirror. Both paths dismiss
 * the dialog they were given.
 */
package app.listeners

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import app.settings.AppPreferences as PrefsHelper
import app.task.TaskRunnable
import android.app.Dialog as AdDialog
import app.utils.DialogHelper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.InAPPActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.WebActivity

class WebDialogClickListener(val activity: WebActivity, val dialog: AdDialog, val clickType: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (clickType) {
            0 -> {
                // The load returns at once and its result reaches RewardedAdCallback, so the
                // dialog and timer below go ahead before the ad is ready.
                RewardedInterstitialAd.load(activity, PrefsHelper.getRewardedUnitId(), AdRequest.Builder().build(), RewardedAdCallback(activity, 3))

                val createdDialog = DialogHelper.createAdDialog(activity)
                // myLooper()!! throws off a looper thread; click callbacks run on the main thread.
                Handler(Looper.myLooper()!!).postDelayed(TaskRunnable(12, createdDialog, activity), 5000L)
                // Dismissing comes after scheduling; the posted task keeps the new dialog, not
                // this one.
                dialog.dismiss()
            }
            else -> {
                activity.startActivity(Intent(activity, InAPPActivity::class.java).putExtra("inappscreen", "mirror"))
                dialog.dismiss()
            }
        }
    }
}
