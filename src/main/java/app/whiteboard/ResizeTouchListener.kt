/*
 * Resizes one of two editor layouts by dragging a handle. ACTION_DOWN records the layout's current
 * width and height in activity2 and binding2, and the raw touch point in activity and binding3.
 * Each ACTION_MOVE adds the finger's travel since the press to that starting size and applies the
 * result through the layout params.
 */
package app.whiteboard

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.ui.binding.EditorScreenBinding

class ResizeTouchListener : View.OnTouchListener {
    val kind: Int
    val binding: EditorScreenBinding
    var activity: Float = 0f
    var binding2: Int = 0
    var activity2: Int = 0
    var binding3: Float = 0f

    constructor(binding: EditorScreenBinding, kind: Int) {
        this.kind = kind
        this.binding = binding
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // kind 0 resizes the image layout, any other kind the movable layout
        val relativeLayout = if (kind == 0) binding.imageLayout else binding.movableLayout
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Sizes are measured from the press, not from the previous move, so rounding in
                // toInt does not build up over a long drag.
                activity2 = relativeLayout.width
                binding2 = relativeLayout.height
                activity = event.rawX
                binding3 = event.rawY
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - activity
                val dy = event.rawY - binding3
                val newWidth = (activity2 + dx).toInt()
                val newHeight = (binding2 + dy).toInt()
                // Both sides must stay above 200 px, or neither is changed. Example: starting at
                // 300x400, a drag of dx -120 gives width 180, so the move is ignored even though
                // the height would be 400.
                if (newWidth > 200 && newHeight > 200) {
                    val layoutParams: ViewGroup.LayoutParams = relativeLayout.layoutParams
                    layoutParams.width = newWidth
                    layoutParams.height = newHeight
                    // Assigning the params back is what makes the layout apply the new size.
                    relativeLayout.layoutParams = layoutParams
                }
                return true
            }
            else -> return false
        }
    }
}
