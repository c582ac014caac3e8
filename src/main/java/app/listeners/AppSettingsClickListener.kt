/*
 * Opens the system's app details settings page for this package when a dialog button is pressed.
 * It is launched for a result with request code 99, so ScreenMirroringActivity can react when the
 * user comes back.
 */
package app.listeners

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.ScreenMirroringActivity

class AppSettingsClickListener(
    private val activity: ScreenMirroringActivity,
    private val mode: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (mode) {
            0 -> {
                val myAppSettings = Intent(
                    "android.settings.APPLICATION_DETAILS_SETTINGS"
                ).apply {
                    data = Uri.fromParts("package", activity.packageName, null)
                }
                // The activity's result callback receives request code 99 on return. Mode 0 and
                // every other mode build the same intent.
                activity.startActivityForResult(myAppSettings, 99)
            }
            else -> {
                val myAppSettings = Intent(
                    "android.settings.APPLICATION_DETAILS_SETTINGS"
                ).apply {
                    data = Uri.fromParts("package", activity.packageName, null)
                }
                activity.startActivityForResult(myAppSettings, 99)
            }
        }
    }
}
