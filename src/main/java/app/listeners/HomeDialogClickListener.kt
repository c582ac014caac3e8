/*
 * Handles the two buttons of a dialog on the home screen. Mode 0 closes the whole app task, and
 * any other mode opens InAPPActivity with "inappscreen" set to "mirror"; both dismiss the dialog.
 */
package app.listeners

import android.content.Intent
import android.view.View
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.HomeScreenActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.InAPPActivity
import androidx.appcompat.app.AlertDialog as k_2

class HomeDialogClickListener(
    private val mode: Int,
    private val dialog: k_2,
    private val activity: HomeScreenActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // finishAffinity finishes this activity and every activity below it in the same
                // task, not just the home screen.
                activity.finishAffinity()
                dialog.dismiss()
            }
            else -> {
                activity.startActivity(
                    Intent(activity, InAPPActivity::class.java)
                        .putExtra("inappscreen", "mirror")
                )
                dialog.dismiss()
            }
        }
    }
}
