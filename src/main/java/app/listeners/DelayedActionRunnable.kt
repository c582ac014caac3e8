/*
 * Runs after a loading dialog is posted on DirectMirroringActivity: it closes that dialog and then
 * moves toward picking a cast device. Action 0 opens PickCastDeviceActivity with mirroring flags,
 * asks the activity's rewardedAdManager to show an ad, and finishes the activity. Any other action
 * first shows the activity's preloaded rewarded interstitial if there is one, and takes the
 * action-0 path only when it is null.
 */
package app.listeners

import android.content.Intent
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.firebase.messaging.c0_2
import android.app.Dialog as AdDialog
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.DirectMirroringActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.PickCastDeviceActivity
import app.jmdns.MdnsUtils

class DelayedActionRunnable(private val action: Int, private val dialog: AdDialog, private val activity: DirectMirroringActivity) : Runnable {
    override fun run() {
        when(action){
            0->{
                // The dismiss is wrapped so that a failure is only logged and never stops the
                // navigation below.
                try {
                    dialog.dismiss()
                } catch (e: Exception) {
                    MdnsUtils.logError("AdsdialogException: ", e.message, "TAG")
                }
                val dd = Intent(activity, PickCastDeviceActivity::class.java)
                // These three booleans mark the request as coming from mirroring, not from videos
                // or images.
                dd.putExtra("isFromMirroring", true)
                dd.putExtra("isFromVideos", false)
                dd.putExtra("isFromImages", false)
                activity.startActivity(dd)
                activity.rewardedAdManager.showAd(activity)
                activity.finish()
            }else->{
                try {
                    dialog.dismiss()
                } catch (e: Exception) {
                    MdnsUtils.logError("AdsdialogException: ", e.message, "TAG")
                }
                // The ad is read once into a local, so the null check and the show call use the
                // same reference.
                val rewardedInterstitialAd: RewardedInterstitialAd? = activity.rewardedInterstitialAd
                if ((rewardedInterstitialAd != null)) {
                    // In this path the code here neither opens the picker nor finishes the
                    // activity.
                    rewardedInterstitialAd.show(activity, c0_2(activity, 18))
                } else {
                    val intent = Intent(activity, PickCastDeviceActivity::class.java)
                    intent.putExtra("isFromMirroring", true)
                    intent.putExtra("isFromVideos", false)
                    intent.putExtra("isFromImages", false)
                    activity.startActivity(intent)
                    activity.rewardedAdManager.showAd(activity)
                    activity.finish()
                }
            }

        }
    }
}
