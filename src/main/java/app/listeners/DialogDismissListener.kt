/*
 * Closes a dialog when a view is clicked, with the index set at construction choosing the branch.
 * Every index dismisses the dialog. Index 4 first disconnects the device in
 * PickCastDeviceActivity's shared selectedDevice and clears that field.
 */
package app.listeners

import android.view.View
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.PickCastDeviceActivity
import androidx.appcompat.app.AlertDialog as k_2

class DialogDismissListener(private val dialog: k_2, private val index: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(index){
            0 -> {
                dialog.dismiss()
            }
            1 -> {
                dialog.dismiss()
            }
            2 -> {
                dialog.dismiss()
            }
            3 -> {
                dialog.dismiss()
            }
            4 -> {
                // Disconnect and forget the currently selected cast device
                PickCastDeviceActivity.selectedDevice?.disconnect()
                // This leaves no device selected for the next reader. When nothing was selected,
                // the ?. call above is skipped and this assignment changes nothing.
                PickCastDeviceActivity.selectedDevice = null
                dialog.dismiss()
            }
            5 -> {
                dialog.dismiss()
            }
            6 -> {
                dialog.dismiss()
            }
            7 -> {
                dialog.dismiss()
            }
            8 -> {
                dialog.dismiss()
            }
            9 -> {
                dialog.dismiss()
            }
            10 -> {
                dialog.dismiss()
            }
            11 -> {
                dialog.dismiss()
            }
            12 -> {
                dialog.dismiss()
            }
            else -> {
                // Any index outside 0 to 12, including negative values, ends here and only
                // dismisses.
                dialog.dismiss()
            }
        }



    }

}
