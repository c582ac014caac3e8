package views

import android.view.View

/** Work posted to a view: kind 3 asks for a new layout pass. */
class ViewRunnable(val view: View, val kind: Int) : Runnable {
    override fun run() {
        if (kind == 3) view.requestLayout()
    }
}
