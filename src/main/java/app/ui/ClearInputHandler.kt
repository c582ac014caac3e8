package app.ui

import android.widget.EditText

/** A clear button's field: the input it empties, and what follows the clearing. */
open class ClearInputHandler(val input: EditText?) {
    open fun onCleared() {
        input?.requestFocus()
    }
}
