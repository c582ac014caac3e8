package app.utils

import android.app.Activity
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import dialogs.AdsDialog
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R

/** The "loading ad" dialog shown while an ad loads. */
object DialogHelper {
    /** A loading dialog that back and outside taps cannot close, not shown yet. */
    @JvmStatic
    fun createLoadingDialog(activity: Activity): AlertDialog =
        AlertDialog.Builder(activity).setMessage(activity.getString(R.string.loading_ad)).setCancelable(false).create()

    /** Shows a loading dialog that back and outside taps cannot close; the caller dismisses it. */
    @JvmStatic
    fun showLoadingDialog(activity: Activity): AlertDialog {
        val dialog = createLoadingDialog(activity)
        dialog.show()
        return dialog
    }

    /** The loading dialog shown while a rewarded ad loads; a task dismisses it later. */
    @JvmStatic
    fun createAdDialog(activity: Activity): AdsDialog {
        val dialog = AdsDialog(activity)
        val text = TextView(activity)
        text.text = activity.getString(R.string.loading_ad)
        text.setPadding(48, 48, 48, 48)
        dialog.setContentView(text)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    /** The loading dialog shown before leaving a screen with an interstitial. */
    @JvmStatic
    fun createExitDialog(activity: Activity): AlertDialog = showLoadingDialog(activity)
}
