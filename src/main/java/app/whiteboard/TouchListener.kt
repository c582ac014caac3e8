package app.whiteboard

import android.view.MotionEvent
import android.view.View

/** Drags the touched view with the finger, and lets the view handle the touch too (the text box keeps its focus and cursor). */
class TouchListener : View.OnTouchListener {
    private var dx = 0f
    private var dy = 0f

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                dx = view.x - event.rawX
                dy = view.y - event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                view.x = event.rawX + dx
                view.y = event.rawY + dy
            }
        }
        return false
    }
}
