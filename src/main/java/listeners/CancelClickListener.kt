package listeners

import android.content.DialogInterface

/** The cancel button of Home's permission dialogs: it closes the dialog. */
class CancelClickListener(private val mode: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
