/*
 * Closes the given dialog on click; every token value leads to the same dismiss.
 */
package app.whiteboard

import android.app.Dialog
import android.view.View

class DialogDismissListener(private val dialog: Dialog, private val token: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(token){
            0 -> dialog.dismiss()
            else -> dialog.dismiss()
        }
    }
}
