/*
 * Drags the touched view itself using raw screen coordinates. ACTION_DOWN saves the view-to-finger
 * offset in activity and binding, and ACTION_MOVE repositions the view at the finger plus that
 * offset. The kind 0 branch and the branch for other kinds run identical steps.
 */
package app.whiteboard

import android.view.MotionEvent
import android.view.View

class DragTouchListener : View.OnTouchListener {
    val kind: Int
    var activity: Float = 0f
    var binding: Float = 0f

    constructor(kind: Int) {
        this.kind = kind
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (kind) {
            0 -> when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // The offset is taken at press time, so later moves keep the same relative
                    // grab point instead of snapping the view's corner to the finger.
                    activity = view.x - event.rawX
                    binding = view.y - event.rawY
                }
                MotionEvent.ACTION_MOVE -> view.animate()
                    .x(event.rawX + activity)
                    .y(event.rawY + binding)
                    .setDuration(0)
                    .start()
            }
            else -> when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    activity = view.x - event.rawX
                    binding = view.y - event.rawY
                }
                MotionEvent.ACTION_MOVE -> view.animate()
                    .x(event.rawX + activity)
                    .y(event.rawY + binding)
                    .setDuration(0)
                    .start()
            }
        }
        // Returning true for every event, ACTION_DOWN included, keeps the rest of the gesture
        // coming to this listener.
        return true
    }
}
