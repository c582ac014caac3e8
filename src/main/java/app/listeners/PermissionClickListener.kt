/*
 * Handles the confirm button of a permission explanation dialog shown by a BaseActivity. It
 * dismisses the dialog, then either asks the system again for the given permissions under the
 * given request code, or opens the app's details settings page when showSettings is set. Mode 0
 * treats the owner as a HomeScreenActivity, and any other mode as a ScreenMirroringActivity.
 */
package app.listeners

import android.content.Intent
import android.net.Uri
import android.view.View
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.HomeScreenActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.ScreenMirroringActivity
import androidx.appcompat.app.AlertDialog as k_2
import base.BaseActivity
import androidx.core.app.ActivityCompat

class PermissionClickListener(
    private val dialog: k_2,
    private val showSettings: Boolean,
    private val owner: BaseActivity<*>,
    private val permissions: Array<out String>,
    private val requestCode: Int,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // The cast is not checked at construction, so an owner of the other activity type
                // throws ClassCastException on the click; the mode must match the owner passed in.
                val activity = owner as HomeScreenActivity
                dialog.dismiss()
                // The result of requestPermissions reaches the activity's
                // onRequestPermissionsResult under requestCode.
                if (!showSettings) {
                    ActivityCompat.requestPermissions(activity, permissions, requestCode)
                } else {
                    activity.startActivity(
                        Intent(
                            "android.settings.APPLICATION_DETAILS_SETTINGS"
                        ).apply {
                            data = Uri.fromParts("package", activity.packageName, null)
                        }
                    )
                }
            }
            else -> {
                val activity = owner as ScreenMirroringActivity
                dialog.dismiss()
                if (!showSettings) {
                    ActivityCompat.requestPermissions(activity, permissions, requestCode)
                } else {
                    activity.startActivity(
                        Intent(
                            "android.settings.APPLICATION_DETAILS_SETTINGS"
                        ).apply {
                            data = Uri.fromParts("package", activity.packageName, null)
                        }
                    )
                }
            }
        }
    }
}
