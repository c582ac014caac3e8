/*
 * Answers seek bar changes for the whiteboard editor and for one route dialog, choosing its
 * behaviour by kind. The first two constructors store the activity and editor binding for kinds 0,
 * 1 and 2, which set pen or eraser size. The third constructor stores the dialog in binding and a
 * Runnable in activity for kind 3, so each branch depends on its cast matching the constructor
 * used. Kind 3 sends volume requests for the route found in the seek bar's tag, and reschedules
 * that Runnable around each touch.
 */
package app.whiteboard

import android.util.Log
import android.widget.SeekBar
import app.dispatch.MediaRoute
import app.ui.binding.EditorScreenBinding
import androidx.mediarouter.app.j_2
import androidx.mediarouter.app.s_2
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.whiteboard.WhiteboardActivity

class WhiteboardSeekBarListener : SeekBar.OnSeekBarChangeListener {
    val kind: Int
    val binding: Any?
    val activity: Any?

    // kind 0 and 2: the two linked pen size seek bars
    constructor(activity: WhiteboardActivity, binding: EditorScreenBinding, kind: Int) {
        this.kind = kind
        this.activity = activity
        this.binding = binding
    }

    // kind 1: eraser size seek bar
    constructor(binding: EditorScreenBinding, activity: WhiteboardActivity) {
        this.kind = 1
        this.binding = binding
        this.activity = activity
    }

    // kind 3: route volume seek bar of the media route dialog
    constructor(dialog: s_2) {
        this.kind = 3
        this.binding = dialog
        // activity holds this Runnable for kind 3; onStartTrackingTouch removes it and
        // onStopTrackingTouch posts it.
        this.activity = j_2(this, 1)
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        when (kind) {
            0 -> {
                val activity = this.activity as WhiteboardActivity
                val views = this.binding as EditorScreenBinding
                // useSelectedColor picks the color picker's colour for the pen; otherwise the pen
                // is drawn in black.
                if (activity.useSelectedColor) {
                    val color = views.colorPickerView.selectedColor
                    views.whiteboardView.setPenStyle(views.penSizeSeekBar.progress, color)
                } else {
                    views.whiteboardView.setPenStyle(views.penSizeSeekBar.progress, activity.resources.getColor(R.color.black))
                }
                views.penSizeText.text = progress.toString()
                views.penSizeText2.text = progress.toString()
                // Copying the value to the second bar fires its kind 2 listener, which copies it
                // back. ProgressBar ignores a progress equal to its current one, so the exchange
                // ends after one round.
                views.penSizeSeekBar2.progress = views.penSizeSeekBar.progress
            }
            1 -> {
                val views = this.binding as EditorScreenBinding
                val activity = this.activity as WhiteboardActivity
                // The eraser is a white pen whose width comes from eraserSizeSeekBar.
                views.whiteboardView.setPenStyle(views.eraserSizeSeekBar.progress, activity.resources.getColor(R.color.white))
                views.eraserSizeText.text = progress.toString()
            }
            2 -> {
                val activity = this.activity as WhiteboardActivity
                val views = this.binding as EditorScreenBinding
                if (activity.useSelectedColor) {
                    val color = views.colorPickerView.selectedColor
                    views.whiteboardView.setPenStyle(views.penSizeSeekBar2.progress, color)
                } else {
                    views.whiteboardView.setPenStyle(views.penSizeSeekBar2.progress, activity.resources.getColor(R.color.black))
                }
                views.penSizeText.text = progress.toString()
                views.penSizeText2.text = progress.toString()
                // Mirrors kind 0, so the two pen bars and both labels always show the same size.
                views.penSizeSeekBar.progress = views.penSizeSeekBar2.progress
            }
            else -> {
                // Only changes made by the user send a volume request; progress set from code does
                // not.
                if (fromUser) {
                    val route = seekBar.tag as MediaRoute?
                    if (s_2.K0) {
                        Log.d(
                            "MediaRouteCtrlDialog",
                            "onProgressChanged(): calling MediaRouter.RouteInfo.requestSetVolume($progress)"
                        )
                    }
                    // The tag must hold a MediaRoute; a null tag throws here.
                    route!!.requestSetVolume(progress)
                }
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        when (kind) {
            0, 1, 2 -> Unit
            else -> {
                val dialog = binding as s_2
                // The Runnable posted when the last touch ended is removed only if O already holds
                // a route, and O is then replaced with this bar's route.
                if (dialog.O != null) dialog.M.removeCallbacks(activity as Runnable)
                dialog.O = seekBar.tag as MediaRoute?
            }
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        when (kind) {
            0, 1, 2 -> Unit
            else -> {
                val dialog = binding as s_2
                // The Runnable runs 500 ms after the finger lifts, unless another touch starts
                // first and removes it.
                dialog.M.postDelayed(activity as Runnable, 500L)
            }
        }
    }
}
