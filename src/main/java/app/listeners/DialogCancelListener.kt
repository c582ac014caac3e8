package app.listeners

import android.content.DialogInterface

/** A dialog button that cancels its dialog; kind tells which dialog it serves. */
class DialogCancelListener(private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.cancel()
    }
}
