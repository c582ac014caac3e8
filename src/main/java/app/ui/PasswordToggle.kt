package app.ui

import android.widget.EditText

/** A show/hide password toggle over a text field. */
open class PasswordToggle(val textView: EditText?) {
    open fun refresh() {
        textView?.invalidate()
    }
}
