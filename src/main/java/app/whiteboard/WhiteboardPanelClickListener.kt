/*
 * Runs the whiteboard's erase, undo and redo buttons. Action 0 clears all paths and both history
 * stacks, then invalidates so the board redraws empty. Actions 1 and 3 undo, while 2 and any other
 * value redo.
 */
package app.whiteboard

import android.view.View
import app.ui.binding.EditorScreenBinding

class WhiteboardPanelClickListener(
    private val binding: EditorScreenBinding,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                binding.whiteboardView.apply {
                    paths.clear()
                    undoStack.clear()
                    redoStack.clear()
                    invalidate()
                }
            }

            1 -> binding.whiteboardView.undo()
            2 -> binding.whiteboardView.redo()
            3 -> binding.whiteboardView.undo()
            else -> binding.whiteboardView.redo()
        }
    }

}
