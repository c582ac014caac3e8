package app.whiteboard

import android.content.ActivityNotFoundException
import android.content.Intent
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.jmdns.MdnsUtils as Util
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.whiteboard.WhiteboardActivity

/**
 * Action 0 closes the loading dialog, shows the interstitial and finishes; any other action closes
 * it and shows the rewarded ad or opens cast settings.
 */
class AdDialogDismissRunnable(
    private val action: Int,
    private val dialog: AlertDialog?,
    private val activity: WhiteboardActivity
) :
    Runnable {
    override fun run() {
        when (action) {
            0 -> {
                    // Dismiss failures, including a null dialog, are only logged so the ad step
                    // still runs.
                    try {
                        dialog!!.dismiss()
                    } catch (exception: Exception) {
                        Util.logError(
                            "AdsDialogException: ",
                            exception.message,
                            "TAG"
                        )
                    }
                activity.interstitialManager.showAd(activity)
                // finish is called right after showAd, without waiting for the ad to close.
                activity.finish()

            }

            else -> {
                try {
                    dialog!!.dismiss()
                } catch (exception: Exception) {
                    Util.logError(
                        "AdsDialogException: ",
                        exception.message,
                        "TAG"
                    )
                }

                // Shown only if an ad is set by the time this runs; WhiteboardResultListener
                // receives the reward. Otherwise cast settings open directly.
                if (activity.rewardedInterstitialAd != null) activity.rewardedInterstitialAd!!.show(
                    activity,
                    WhiteboardResultListener(activity)
                )
                else {
                    try {
                        activity.startActivity(Intent("android.settings.CAST_SETTINGS"))
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(
                            activity,
                            activity.resources.getString(R.string.casting_not_supported),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }
}
