/*
 * Closes a dialog on PickCastDeviceActivity and then goes on to navigateAfterConnect. With action
 * 0 and ads enabled it adds a second step: it shows a loading dialog and posts a new task with
 * action 1 after 700 ms. That task dismisses the loading dialog and navigates.
 */
package app.listeners

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AlertDialog as AdDialog
import app.settings.AppPreferences as PrefsHelper
import app.jmdns.MdnsUtils
import app.utils.DialogHelper
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.PickCastDeviceActivity

class DialogDismissTask(private val dialog: AdDialog, private val activity: PickCastDeviceActivity, private val action : Int) : Runnable {
    override fun run() {
        when(action){
            0->{
                try {
                    // The dialog is dismissed only when it is showing and its owner is not
                    // finishing. A null owner throws on !!, the empty catch swallows it, and the
                    // steps below still run.
                    val activity: Activity = dialog.getOwnerActivity()!!
                    if (dialog.isShowing() && !activity.isFinishing()) {
                        dialog.dismiss()
                    }
                } catch (ex: Exception) {
                }
                val preferenceManager = activity.preferenceManager
                if (PrefsHelper.isShowAds()){
                    val adDialog = DialogHelper.showLoadingDialog(activity)
                    // Looper.myLooper() belongs to the current thread, so this must run on a
                    // thread that has a looper, such as the main thread.
                    val handler = Handler(Looper.myLooper()!!)
                    handler.postDelayed(DialogDismissTask(adDialog, activity, 1), 700)
                }
                else{
                    activity.navigateAfterConnect()
                }
            }else->{
                // Action 1, and any value other than 0, dismisses without checks and navigates
                // even if the dismiss throws.
                try {
                    dialog.dismiss()
                } catch (e: Exception) {
                    MdnsUtils.logError("AdsdialogException: ", e.message, "TAG")
                }
                activity.navigateAfterConnect()
            }
        }
    }
}
