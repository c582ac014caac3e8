/*
 * Drags one of two editor layouts with the finger. ACTION_DOWN stores the gap between the layout's
 * position and the raw touch point in activity and binding2. Each ACTION_MOVE places the layout at
 * the touch point plus that gap, so the grabbed spot stays under the finger.
 */
package app.whiteboard

import android.view.MotionEvent
import android.view.View
import app.ui.binding.EditorScreenBinding

class BindingDragListener : View.OnTouchListener {
    val kind: Int
    val binding: EditorScreenBinding
    var activity: Float = 0f
    var binding2: Float = 0f

    constructor(binding: EditorScreenBinding, kind: Int) {
        this.kind = kind
        this.binding = binding
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // kind 0 drags the movable layout, any other kind the image layout
        val relativeLayout = if (kind == 0) binding.movableLayout else binding.imageLayout
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Example: with layout x 100 and touch rawX 150, activity becomes -50; a move to
                // rawX 180 then puts the layout at x 130.
                activity = relativeLayout.x - event.rawX
                binding2 = relativeLayout.y - event.rawY
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // A zero duration makes the animator jump straight to the new position, with no
                // easing behind the finger.
                relativeLayout.animate()
                    .x(event.rawX + activity)
                    .y(event.rawY + binding2)
                    .setDuration(0)
                    .start()
                return true
            }
            else -> return true
        }
    }
}
