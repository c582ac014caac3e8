/*
 * Runs after a delay posted by the click listeners, to close a loading dialog and then navigate.
 * Modes 0 and 1 open HomeScreenActivity with the extra "show", call showAd on the activity's
 * sharedInstance and finish the current screen. Any other mode shows the loaded
 * rewardedInterstitialAd, or opens the system cast settings when none has loaded.
 */
package app.listeners

import app.jmdns.MdnsUtils as f_2
import android.content.ActivityNotFoundException
import android.content.Intent
import android.widget.Toast
import com.google.firebase.messaging.c0_2
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.HomeScreenActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.ScreenMirroringActivity
import android.app.Dialog as k_2

class DelayedNavigationTask(
    private val mode: Int,
    private val dialog: k_2?,
    private val activity: ScreenMirroringActivity
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                try {
                    // A null dialog or a failing dismiss throws here, but the catch logs it and
                    // the navigation below still runs, so leaving the screen is never blocked by
                    // the dialog.
                    dialog!!.dismiss()
                } catch (e: Exception) {
                    f_2.logError("AdsdialogException: ", e.message, "TAG")
                }
                activity.startActivity(
                    Intent(activity, HomeScreenActivity::class.java).putExtra("show", "show")
                )
                // showAd runs after the home screen is started and before finish, so it is handed
                // this activity before finish has been called.
                activity.sharedInstance.showAd(activity)
                activity.finish()
            }
            1 -> {
                try {
                    dialog!!.dismiss()
                } catch (e: Exception) {
                    f_2.logError("AdsdialogException: ", e.message, "TAG")
                }
                activity.startActivity(
                    Intent(activity, HomeScreenActivity::class.java).putExtra("show", "show")
                )
                activity.sharedInstance.showAd(activity)
                activity.finish()
            }
            else -> {
                try {
                    dialog!!.dismiss()
                } catch (e: Exception) {
                    f_2.logError("AdsdialogException: ", e.message, "TAG")
                }
                // Show the rewarded ad if it has loaded, otherwise fall back to the system cast settings
                if (activity.rewardedInterstitialAd != null) {
                    activity.rewardedInterstitialAd!!.show(activity, c0_2(activity, 19))
                } else {
                    try {
                        // On devices without a cast settings screen this throws
                        // ActivityNotFoundException, which becomes a short toast instead of a
                        // crash.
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
