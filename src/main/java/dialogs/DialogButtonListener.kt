package dialogs

import android.content.DialogInterface

/** A dialog button; kind 2 dismisses the dialog. */
class DialogButtonListener(val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
