package app.utils

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R

/** The "loading ad" dialog shown while an ad loads. */
object DialogHelper {
    /** Shows a loading dialog that back and outside taps cannot close; the caller dismisses it. */
    @JvmStatic
    fun showLoadingDialog(activity: Activity): AlertDialog {
        val dialog = AlertDialog.Builder(activity).setMessage(activity.getString(R.string.loading_ad)).setCancelable(false).create()
        dialog.show()
        return dialog
    }
}
