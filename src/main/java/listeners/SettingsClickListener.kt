package listeners

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

/**
 * The Settings button of Home's permission dialogs: opens this app's details page for result 99,
 * which Home's onActivityResult checks again.
 */
class SettingsClickListener(private val activity: Activity, private val mode: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
            .setData(Uri.fromParts("package", activity.packageName, null))
        activity.startActivityForResult(intent, 99)
    }
}
