/*
 * Turns button clicks on the whiteboard editor into changes of drawing mode, pen style, panel
 * visibility and saved output, with each listener instance doing one fixed job chosen by an
 * integer action code. onClick switches on that code and writes straight into the activity's
 * public state (gridMode, isTextMode, isGridVisible, isColorPickerOpen, useSelectedColor,
 * strokeScale) and into views reached through the screen binding. Most branches follow the same
 * pattern: set a mode value on the activity, swap which panels are visible, and then tint one icon
 * pair and its label pair blue_bg while every other pair gets unselected_color_whiteboard. The pen
 * width for the white-pen modes comes from seekBar2, which the size presets also write, so the
 * most recent preset carries over into later mode switches. The save branch renders the whiteboard
 * view into a bitmap, or hands the work to TaskRunnable after a short delay when ads are enabled.
 */
package app.whiteboard

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import app.utils.DialogHelper
import app.settings.AppPreferences as PrefsHelper
import app.tasks.TaskRunnable
import app.ui.binding.EditorScreenBinding
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.whiteboard.WhiteboardActivity

/**
 * Click handler whose behaviour is fixed when it is built: the action code never changes, so every
 * click on a given instance runs the same branch of onClick, and several instances share one
 * activity and one binding.
 */
class WhiteboardClickListener(
    private val activity: WhiteboardActivity,
    private val binding: EditorScreenBinding,
    private val action: Int
) : View.OnClickListener {

    /**
     * Runs on the UI thread as a normal click callback, so it can change views directly and can
     * post to the current looper in the save branch.
     */
    override fun onClick(v: View) {
        // The branches come in near-identical pairs (8/9, 14/15, 16/17, 18/19, 20/else) that
        // differ mostly in which of linearLayout17 or linearLayout18 they show, or in the single
        // flag they set.
        when (action) {
         // size presets drawn in white

            0 -> {
                // The index passed to highlightEraser equals the action code, so preset n
                // highlights entry n of the eraser size row.
                activity.highlightEraser(0)
                // The slider is set before the pen so that both always show the same width;
                // actions 20 and else later read seekBar2 back as the white-pen width, so a preset
                // chosen here still applies after switching modes.
                binding.seekBar2.progress = 12
                // Preset widths rise by 12 from 12 to 72 (12, 24, 36, 48, 60, 72); the last two
                // steps are 85 and 100.
                binding.whiteboardView.setPenStyle(12f, activity.resources.getColor(R.color.white))
            }

            1 -> {
                activity.highlightEraser(1)
                binding.seekBar2.progress = 24
                binding.whiteboardView.setPenStyle(24f, activity.resources.getColor(R.color.white))
            }

            2 -> {
                activity.highlightEraser(2)
                binding.seekBar2.progress = 36
                binding.whiteboardView.setPenStyle(36f, activity.resources.getColor(R.color.white))
            }

            3 -> {
                activity.highlightEraser(3)
                binding.seekBar2.progress = 48
                binding.whiteboardView.setPenStyle(48f, activity.resources.getColor(R.color.white))
            }

            4 -> {
                activity.highlightEraser(4)
                binding.seekBar2.progress = 60
                binding.whiteboardView.setPenStyle(60f, activity.resources.getColor(R.color.white))
            }

            5 -> {
                activity.highlightEraser(5)
                binding.seekBar2.progress = 72
                binding.whiteboardView.setPenStyle(72f, activity.resources.getColor(R.color.white))
            }

            6 -> {
                activity.highlightEraser(6)
                // 85 breaks the 12-step pattern, which would give 84 here; the value is passed
                // unchanged to both the slider and the pen.
                binding.seekBar2.progress = 85
                binding.whiteboardView.setPenStyle(85f, activity.resources.getColor(R.color.white))
            }

            7 -> {
                activity.highlightEraser(7)
                // Largest preset, so the slider is set to 100 here, the same number used as the
                // pen width.
                binding.seekBar2.progress = 100
                binding.whiteboardView.setPenStyle(100f, activity.resources.getColor(R.color.white))
            }

            8 -> {   // text view

                // gridMode 3 goes with the text icons (imageView42/43 and textView11/12) being
                // tinted blue below, just as modes 0, 1 and 2 go with the other three icon pairs.
                activity.gridMode = 3
                activity.isTextMode = true
                // Hides the scrolling tool row and the pen, eraser and grid cards, and shows the
                // text panel (relativeLayout25) together with cardView4.
                binding!!.scrollView.visibility = View.GONE
                binding!!.relativeLayout25.visibility = View.VISIBLE
                // Moves focus to the newly shown text panel in the same click, so it is the
                // focused view before the next input arrives.
                binding!!.relativeLayout25.requestFocus()
                binding!!.cardView2.visibility = View.GONE
                binding!!.cardView3.visibility = View.GONE
                binding!!.linearLayout14.visibility = View.GONE
                binding!!.cardView4.visibility = View.VISIBLE
                binding!!.linearLayout17.visibility = View.GONE
                binding!!.linearLayout18.visibility = View.GONE

                // SRC_IN keeps each icon's shape and alpha but replaces its colour with the tint,
                // so one drawable can show both a selected and an unselected state.
                binding.imageView33.setColorFilter(
                    activity.resources.getColor(R.color.unselected_color_whiteboard),
                    PorterDuff.Mode.SRC_IN
                )
                binding.imageView34.setColorFilter(
                    activity.resources.getColor(R.color.unselected_color_whiteboard),
                    PorterDuff.Mode.SRC_IN
                )


                binding.imageView19.setColorFilter(
                    activity.resources.getColor(R.color.unselected_color_whiteboard),
                    PorterDuff.Mode.SRC_IN
                )
                binding.imageView20.setColorFilter(
                    activity.resources.getColor(R.color.unselected_color_whiteboard),
                    PorterDuff.Mode.SRC_IN
                )

                binding.imageView23.setColorFilter(
                    activity.resources.getColor(R.color.unselected_color_whiteboard),
                    PorterDuff.Mode.SRC_IN
                )
                binding.imageView24.setColorFilter(
                    activity.resources.getColor(R.color.unselected_color_whiteboard),
                    PorterDuff.Mode.SRC_IN
                )

                // The text tool pair is the only icon pair tinted blue_bg in this branch; the pen,
                // eraser and grid pairs above were all set to unselected.
                binding.imageView42.setColorFilter(
                    activity.resources.getColor(R.color.blue_bg),
                    PorterDuff.Mode.SRC_IN
                )
                binding.imageView43.setColorFilter(
                    activity.resources.getColor(R.color.blue_bg),
                    PorterDuff.Mode.SRC_IN
                )

                // Labels follow the same rule as the icons: textView11/12 go with the text tool,
                // textView1/2 with the pen, textView3/4 with the eraser and textView5/6 with the
                // grid.
                binding.textView5.setTextColor(
                    activity.resources.getColor(R.color.unselected_color_whiteboard)
                )
                binding.textView6.setTextColor(
                    activity.resources.getColor(R.color.unselected_color_whiteboard)
                )
                binding.textView1.setTextColor(
                    activity.resources.getColor(R.color.unselected_color_whiteboard)
                )
                binding.textView2.setTextColor(
                    activity.resources.getColor(R.color.unselected_color_whiteboard)
                )
                binding.textView3.setTextColor(
                    activity.resources.getColor(R.color.unselected_color_whiteboard)
                )
                binding.textView4.setTextColor(
                    activity.resources.getColor(R.color.unselected_color_whiteboard)
                )

                // Highlights the text tool's two labels so they match the tinted imageView42/43
                // pair.
                binding.textView11.setTextColor(activity.resources.getColor(R.color.blue_bg))
                binding.textView12.setTextColor(activity.resources.getColor(R.color.blue_bg))

            }

            // Performs exactly the same steps as action 8: same flags, same visibility changes and
            // same tints.
            9-> {

                activity.gridMode = 3
                activity.isTextMode = true
                binding!!.scrollView.visibility = View.GONE
                binding!!.relativeLayout25.visibility = View.VISIBLE
                binding!!.relativeLayout25.requestFocus()
                binding!!.cardView2.visibility = View.GONE
                binding!!.cardView3.visibility = View.GONE
                binding!!.linearLayout14.visibility = View.GONE
                binding!!.cardView4.visibility = View.VISIBLE
                binding!!.linearLayout17.visibility = View.GONE
                binding!!.linearLayout18.visibility = View.GONE
                binding.imageView33.setColorFilter(
                    activity.resources.getColor(R.color.unselected_color_whiteboard),
                    PorterDuff.Mode.SRC_IN
                )
                binding.imageView34.setColorFilter(
                    activity.resources.getColor(R.color.unselected_color_whiteboard),
                    PorterDuff.Mode.SRC_IN
                )


                binding.imageView19.setColorFilter(
                    activity.resources.getColor(R.color.unselected_color_whiteboard),
                    PorterDuff.Mode.SRC_IN
                )
                binding.imageView20.setColorFilter(
                    activity.resources.getColor(R.color.unselected_color_whiteboard),
                    PorterDuff.Mode.SRC_IN
                )

                binding.imageView23.setColorFilter(
                    activity.resources.getColor(R.color.unselected_color_whiteboard),
                    PorterDuff.Mode.SRC_IN
                )
                binding.imageView24.setColorFilter(
                    activity.resources.getColor(R.color.unselected_color_whiteboard),
                    PorterDuff.Mode.SRC_IN
                )

                binding.imageView42.setColorFilter(
                    activity.resources.getColor(R.color.blue_bg),
                    PorterDuff.Mode.SRC_IN
                )
                binding.imageView43.setColorFilter(
                    activity.resources.getColor(R.color.blue_bg),
                    PorterDuff.Mode.SRC_IN
                )

                binding.textView5.setTextColor(
                    activity.resources.getColor(R.color.unselected_color_whiteboard)
                )
                binding.textView6.setTextColor(
                    activity.resources.getColor(R.color.unselected_color_whiteboard)
                )
                binding.textView1.setTextColor(
                    activity.resources.getColor(R.color.unselected_color_whiteboard)
                )
                binding.textView2.setTextColor(
                    activity.resources.getColor(R.color.unselected_color_whiteboard)
                )
                binding.textView3.setTextColor(
                    activity.resources.getColor(R.color.unselected_color_whiteboard)
                )
                binding.textView4.setTextColor(
                    activity.resources.getColor(R.color.unselected_color_whiteboard)
                )

                binding.textView11.setTextColor(activity.resources.getColor(R.color.blue_bg))
                binding.textView12.setTextColor(activity.resources.getColor(R.color.blue_bg))


            }

            10-> {

                // font rotation
                if (activity.strokeScale < 360f) {
                    // Each click adds 90 degrees while strokeScale is below 360. Starting from 0,
                    // the steps are 90, 180, 270 and 360. At 360, the upright angle again, the
                    // next click starts the round over at 90.
                    activity.strokeScale += 90f
                    // The rotation is applied to the text field itself, so the typed text rotates
                    // while strokeScale keeps the running angle between clicks.
                    binding.editText.rotation = activity.strokeScale
                } else {
                    // Any value of 360 or above, including one written to strokeScale elsewhere,
                    // is reset to 90 here; a value below 360 that is not a multiple of 90, such as
                    // 300, first becomes 390 and is only reset on the following click.
                    activity.strokeScale = 90f
                    binding.editText.rotation = activity.strokeScale
                }

            }

            11-> {

                // menu Close

                activity.isColorPickerOpen = false
                // Clearing isColorPickerOpen and hiding relativeLayout24 together keeps the
                // activity's flag in step with what is on screen.
                binding!!.relativeLayout24.visibility = View.GONE

            }

            12-> {

                // Undoes the text-mode flag set by actions 8 and 9; gridMode is left unchanged
                // here.
                activity.isTextMode = false
                // Hides only the text panel; the tool cards that 8 and 9 hid stay hidden until
                // another action shows them.
                binding!!.relativeLayout25.visibility = View.GONE

            }


            13-> {                  // saving pic

                // The save path works only with the whiteboard view, first checking its recorded
                // strokes and then rendering it.
                val whiteboardView = binding.whiteboardView

                // An empty path list means nothing has been drawn, so the method shows a message
                // and stops here, saving nothing and leaving the activity open.
                if (whiteboardView.paths.isEmpty()) {

                    Toast.makeText(
                        activity,
                        "Draw Something Before Saving",
                        Toast.LENGTH_SHORT
                    ).show()
                    // Returning from inside the when branch ends onClick completely, which skips
                    // both the ad path and the direct save below.
                    return
                }
                // When ads are enabled the save is deferred: a dialog is created now and the rest
                // is handed to TaskRunnable along with the activity, the whiteboard view and the
                // value 1.
                if (PrefsHelper.isShowAds()) {
                    // The dialog is built before the delay is posted and passed in, so the
                    // runnable receives that same dialog instance.
                    val showInterstitialAds = DialogHelper.createAdDialog(activity)
                    // Looper.myLooper() is not null here because onClick runs on the UI thread;
                    // postDelayed schedules the runnable on that looper 700 ms after the click.
                    Handler(Looper.myLooper()!!).postDelayed(
                        TaskRunnable(
                            showInterstitialAds,
                            activity,
                            whiteboardView,
                            1
                        ), 700
                    )
                } else {
                    // Without ads the save happens at once on the UI thread: render, hand the
                    // bitmap to the view model, then close the screen.
                    val viewModel = activity.viewModel
                    // The bitmap matches the view's current pixel size, and ARGB_8888 uses 4 bytes
                    // per pixel, so a 1080 by 1920 view needs about 8.3 MB; createBitmap throws if
                    // either size is zero, so the view must already be laid out.
                    val bitmap = Bitmap.createBitmap(
                        whiteboardView.width,
                        whiteboardView.height,
                        Bitmap.Config.ARGB_8888
                    )
                    val canvas =
                        Canvas(bitmap)
                    // draw() renders the view and everything it has drawn onto the bitmap-backed
                    // canvas, so the bitmap shows what is on screen at the moment of the click.
                    whiteboardView.draw(canvas)
                    // The bitmap is handed to the view model before finish() so that it is passed
                    // on while the activity is still alive.
                    viewModel.saveBitmap(bitmap)
                    // Closing the activity right after saving ends the editing session; no further
                    // drawing happens on this screen.
                    activity.finish()
                }



            }

            14 -> {

                // Actions 14 and 15 differ only in this flag (false here, true in 15); both
                // restore the scrolling tool row and hide the editing area and both overlay
                // panels.
                activity.isGridVisible = false
                // Showing scrollView while hiding constraintLayout reverses what actions 16 to 20
                // do, and hiding relativeLayout25 and relativeLayout24 closes the text panel and
                // the color picker panel.
                binding!!.scrollView.visibility = View.VISIBLE
                binding!!.constraintLayout.visibility = View.GONE
                // relativeLayout25 is hidden, but isTextMode is left as it was here; only action
                // 12 clears it.
                binding!!.relativeLayout25.visibility = View.GONE
                binding!!.relativeLayout24.visibility = View.GONE

            }

            15 -> {

                // Same view changes as action 14, with the grid flag turned on instead of off.
                activity.isGridVisible = true
                binding!!.scrollView.visibility = View.VISIBLE
                binding!!.constraintLayout.visibility = View.GONE
                binding!!.relativeLayout25.visibility = View.GONE
                binding!!.relativeLayout24.visibility = View.GONE

            }

            16 -> {

                // gridMode 0 goes with the grid icons (imageView33/34 and textView5/6) tinted blue
                // below.
                activity.gridMode = 0
                binding.scrollView.visibility = View.GONE
                binding.constraintLayout.visibility = View.VISIBLE
                binding.cardView2.visibility = View.GONE
                binding.cardView3.visibility = View.GONE
                binding.linearLayout14.visibility = View.GONE
                binding.cardView4.visibility = View.GONE
                // Actions 16 and 17 differ only in this choice: 16 shows linearLayout17 and hides
                // linearLayout18, and 17 does the reverse.
                binding.linearLayout17.visibility = View.VISIBLE
                binding.linearLayout18.visibility = View.GONE
                // The grid pair is set to blue_bg and all three other icon pairs to unselected,
                // giving one highlighted tool at a time.
                binding.imageView33.setColorFilter(
                    activity.resources.getColor(R.color.blue_bg),
                    PorterDuff.Mode.SRC_IN
                )
                binding.imageView34.setColorFilter(
                    activity.resources.getColor(R.color.blue_bg),
                    PorterDuff.Mode.SRC_IN
                )
                binding.imageView19.setColorFilter(
                    activity.resources.getColor(R.color.unselected_color_whiteboard),
                    PorterDuff.Mode.SRC_IN
                )
                binding.imageView20.setColorFilter(
                    activity.resources.getColor(R.color.unselected_color_whiteboard),
                    PorterDuff.Mode.SRC_IN
                )
                binding.imageView23.setColorFilter(
                    activity.resources.getColor(R.color.unselected_color_whiteboard),
                    PorterDuff.Mode.SRC_IN
                )
                binding.imageView24.setColorFilter(
                    activity.resources.getColor(R.color.unselected_color_whiteboard),
                    PorterDuff.Mode.SRC_IN
                )
                binding.imageView42.setColorFilter(
                    activity.resources.getColor(R.color.unselected_color_whiteboard),
                    PorterDuff.Mode.SRC_IN
                )
                binding.imageView43.setColorFilter(
                    activity.resources.getColor(R.color.unselected_color_whiteboard),
                    PorterDuff.Mode.SRC_IN
                )
                // Grid labels textView5/6 are highlighted to match the tinted grid icons.
                binding.textView5.setTextColor(activity.resources.getColor(R.color.blue_bg))
                binding.textView6.setTextColor(activity.resources.getColor(R.color.blue_bg))
                binding.textView1.setTextColor(
                    activity.resources.getColor(R.color.unselected_color_whiteboard)
                )
                binding.textView2.setTextColor(
                    activity.resources.getColor(R.color.unselected_color_whiteboard)
                )
                binding.textView3.setTextColor(
                    activity.resources.getColor(R.color.unselected_color_whiteboard)
                )
                binding.textView4.setTextColor(
                    activity.resources.getColor(R.color.unselected_color_whiteboard)
                )
                binding.textView11.setTextColor(
                    activity.resources.getColor(R.color.unselected_color_whiteboard)
                )
                binding.textView12.setTextColor(
                    activity.resources.getColor(R.color.unselected_color_whiteboard)
                )
                // The grid option menu is opened only after the panels and tints are updated, so
                // it appears over the layout this branch just set up.
                activity!!.showGridOptionMenu()

            }

            17 -> {

                // Same as action 16 except that linearLayout18 is shown instead of linearLayout17.
                activity.gridMode = 0
                binding.scrollView.visibility = View.GONE
                binding.constraintLayout.visibility = View.VISIBLE
                binding.cardView2.visibility = View.GONE
                binding.cardView3.visibility = View.GONE
                binding.linearLayout14.visibility = View.GONE
                binding.cardView4.visibility = View.GONE
                binding.linearLayout17.visibility = View.GONE
                // This is the only visibility step that differs from action 16.
                binding.linearLayout18.visibility = View.VISIBLE
                binding.imageView33.setColorFilter(
                    activity.resources.getColor(R.color.blue_bg),
                    PorterDuff.Mode.SRC_IN
                )
                binding.imageView34.setColorFilter(
                    activity.resources.getColor(R.color.blue_bg),
                    PorterDuff.Mode.SRC_IN
                )
                binding.imageView19.setColorFilter(
                    activity.resources.getColor(R.color.unselected_color_whiteboard),
                    PorterDuff.Mode.SRC_IN
                )
                binding.imageView20.setColorFilter(
                    activity.resources.getColor(R.color.unselected_color_whiteboard),
                    PorterDuff.Mode.SRC_IN
                )
                binding.imageView23.setColorFilter(
                    activity.resources.getColor(R.color.unselected_color_whiteboard),
                    PorterDuff.Mode.SRC_IN
                )
                binding.imageView24.setColorFilter(
                    activity.resources.getColor(R.color.unselected_color_whiteboard),
                    PorterDuff.Mode.SRC_IN
                )
                binding.imageView42.setColorFilter(
                    activity.resources.getColor(R.color.unselected_color_whiteboard),
                    PorterDuff.Mode.SRC_IN
                )
                binding.imageView43.setColorFilter(
                    activity.resources.getColor(R.color.unselected_color_whiteboard),
                    PorterDuff.Mode.SRC_IN
                )
                binding.textView5.setTextColor(activity.resources.getColor(R.color.blue_bg))
                binding.textView6.setTextColor(activity.resources.getColor(R.color.blue_bg))
                binding.textView1.setTextColor(
                    activity.resources.getColor(R.color.unselected_color_whiteboard)
                )
                binding.textView2.setTextColor(
                    activity.resources.getColor(R.color.unselected_color_whiteboard)
                )
                binding.textView3.setTextColor(
                    activity.resources.getColor(R.color.unselected_color_whiteboard)
                )
                binding.textView4.setTextColor(
                    activity.resources.getColor(R.color.unselected_color_whiteboard)
                )
                binding.textView11.setTextColor(
                    activity.resources.getColor(R.color.unselected_color_whiteboard)
                )
                binding.textView12.setTextColor(
                    activity.resources.getColor(R.color.unselected_color_whiteboard)
                )
                activity!!.showGridOptionMenu()

            }


            18-> {

                // gridMode 1 goes with the pen icons (imageView19/20 and textView1/2) tinted blue
                // below.
                activity.gridMode = 1
                // The pen width always comes from seekBar1, not the seekBar2 used by the eraser
                // and white-pen modes; only the color depends on useSelectedColor, taking the
                // picker's color when it is true and black otherwise.
                if (activity!!.useSelectedColor) {
                    binding!!.whiteboardView.setPenStyle(
                        binding!!.seekBar1.progress.toFloat(),
                        binding.colorPickerView.getSelectedColor()
                    )
                } else {
                    // With useSelectedColor false the pen is black, whatever color is currently
                    // shown in colorPickerView.
                    binding!!.whiteboardView.setPenStyle(
                        binding!!.seekBar1.progress.toFloat(),
                        activity.resources.getColor(R.color.black)
                    )
                }
                // Shows the editing area with the pen card (cardView2) and hides the eraser card
                // (cardView3) and the text card (cardView4).
                binding.scrollView.visibility = View.GONE
                binding.constraintLayout.visibility = View.VISIBLE
                // cardView2 is the only card made visible in this branch, matching the pen tool
                // pair highlighted below.
                binding.cardView2.visibility = View.VISIBLE
                binding.linearLayout14.visibility = View.GONE
                binding.cardView4.visibility = View.GONE
                binding.cardView3.visibility = View.GONE
                // As in the 16/17 and 20/else pairs, action 18 shows linearLayout17 and its
                // partner 19 shows linearLayout18.
                binding.linearLayout17.visibility = View.VISIBLE
                binding.linearLayout18.visibility = View.GONE
                binding.imageView33.setColorFilter(
                    activity.resources.getColor(R.color.unselected_color_whiteboard),
                    PorterDuff.Mode.SRC_IN
                )
                binding.imageView34.setColorFilter(
                    activity.resources.getColor(R.color.unselected_color_whiteboard),
                    PorterDuff.Mode.SRC_IN
                )

                binding.imageView19.setColorFilter(
                    activity.resources.getColor(R.color.blue_bg),
                    PorterDuff.Mode.SRC_IN
                )
                binding.imageView20.setColorFilter(
                    activity.resources.getColor(R.color.blue_bg),
                    PorterDuff.Mode.SRC_IN
                )

                binding.imageView23.setColorFilter(
                    activity.resources.getColor(R.color.unselected_color_whiteboard),
                    PorterDuff.Mode.SRC_IN
                )
                binding.imageView24.setColorFilter(
                    activity.resources.getColor(R.color.unselected_color_whiteboard),
                    PorterDuff.Mode.SRC_IN
                )

                binding.imageView42.setColorFilter(
                    activity.resources.getColor(R.color.unselected_color_whiteboard),
                    PorterDuff.Mode.SRC_IN
                )
                binding.imageView43.setColorFilter(
                    activity.resources.getColor(R.color.unselected_color_whiteboard),
                    PorterDuff.Mode.SRC_IN
                )
                binding.textView5.setTextColor(
                    activity.resources.getColor(R.color.unselected_color_whiteboard)
                )
                binding.textView6.setTextColor(
                    activity.resources.getColor(R.color.unselected_color_whiteboard)
                )
                binding.textView1.setTextColor(activity.resources.getColor(R.color.blue_bg))
                binding.textView2.setTextColor(activity.resources.getColor(R.color.blue_bg))
                binding.textView3.setTextColor(
                    activity.resources.getColor(R.color.unselected_color_whiteboard)
                )
                binding.textView4.setTextColor(
                    activity.resources.getColor(R.color.unselected_color_whiteboard)
                )
                binding.textView11.setTextColor(
                    activity.resources.getColor(R.color.unselected_color_whiteboard)
                )
                binding.textView12.setTextColor(
                    activity.resources.getColor(R.color.unselected_color_whiteboard)
                )

            }

            19-> {

                // Same pen setup as action 18, with the same seekBar1 width and the same color
                // rule.
                activity.gridMode = 1

                if (activity!!.useSelectedColor) {
                    binding!!.whiteboardView.setPenStyle(
                        binding!!.seekBar1.progress.toFloat(),
                        binding.colorPickerView.getSelectedColor()
                    )
                } else {
                    binding!!.whiteboardView.setPenStyle(
                        binding!!.seekBar1.progress.toFloat(),
                        activity.resources.getColor(R.color.black)
                    )
                }
                // Unlike action 18, this branch does not change linearLayout14, so that view keeps
                // whatever visibility it had before.
                binding.cardView3.visibility = View.GONE
                binding.scrollView.visibility = View.GONE
                binding.constraintLayout.visibility = View.VISIBLE
                binding.cardView2.visibility = View.VISIBLE

                binding.cardView4.visibility = View.GONE
                binding.linearLayout17.visibility = View.GONE
                // Shows linearLayout18 and hides linearLayout17, the reverse of action 18.
                binding.linearLayout18.visibility = View.VISIBLE

                binding.imageView33.setColorFilter(
                    activity.resources.getColor(R.color.unselected_color_whiteboard),
                    PorterDuff.Mode.SRC_IN
                )
                binding.imageView34.setColorFilter(
                    activity.resources.getColor(R.color.unselected_color_whiteboard),
                    PorterDuff.Mode.SRC_IN
                )

                binding.imageView19.setColorFilter(
                    activity.resources.getColor(R.color.blue_bg),
                    PorterDuff.Mode.SRC_IN
                )
                binding.imageView20.setColorFilter(
                    activity.resources.getColor(R.color.blue_bg),
                    PorterDuff.Mode.SRC_IN
                )

                binding.imageView23.setColorFilter(
                    activity.resources.getColor(R.color.unselected_color_whiteboard),
                    PorterDuff.Mode.SRC_IN
                )
                binding.imageView24.setColorFilter(
                    activity.resources.getColor(R.color.unselected_color_whiteboard),
                    PorterDuff.Mode.SRC_IN
                )

                binding.imageView42.setColorFilter(
                    activity.resources.getColor(R.color.unselected_color_whiteboard),
                    PorterDuff.Mode.SRC_IN
                )
                binding.imageView43.setColorFilter(
                    activity.resources.getColor(R.color.unselected_color_whiteboard),
                    PorterDuff.Mode.SRC_IN
                )
                binding.textView5.setTextColor(
                    activity.resources.getColor(R.color.unselected_color_whiteboard)
                )
                binding.textView6.setTextColor(
                    activity.resources.getColor(R.color.unselected_color_whiteboard)
                )
                binding.textView1.setTextColor(
                    activity.resources.getColor(R.color.blue_bg)
                )
                binding.textView2.setTextColor(activity.resources.getColor(R.color.blue_bg))
                binding.textView3.setTextColor(
                    activity.resources.getColor(R.color.unselected_color_whiteboard)
                )
                binding.textView4.setTextColor(
                    activity.resources.getColor(R.color.unselected_color_whiteboard)
                )
                binding.textView11.setTextColor(
                    activity.resources.getColor(R.color.unselected_color_whiteboard)
                )
                binding.textView12.setTextColor(
                    activity.resources.getColor(R.color.unselected_color_whiteboard)
                )


            }

            20-> {

                // gridMode 2 goes with the eraser icons (imageView23/24 and textView3/4) tinted
                // blue below.
                activity.gridMode = 2
                // Turns dotted lines off and sets full opacity before the next strokes, so this
                // mode always draws solid, opaque white whatever settings were left by earlier
                // modes.
                binding.whiteboardView.setDottedLine(false)
                // Reads the width from seekBar2, the slider that presets 0 to 7 write; for
                // example, after preset 3 this gives 48f.
                val brushWidth = binding.seekBar2.progress.toFloat()
                binding.whiteboardView.setPenStyle(
                    brushWidth,
                    activity.resources.getColor(R.color.white)
                )
                // 255 is the highest 8-bit alpha, so the strokes are fully opaque.
                binding.whiteboardView.setDrawingOpacity(255)
                binding.scrollView.visibility = View.GONE
                binding.cardView2.visibility = View.GONE
                binding.cardView4.visibility = View.GONE
                binding.linearLayout14.visibility = View.GONE
                binding.constraintLayout.visibility = View.VISIBLE
                // cardView3 is the only card shown in this branch; cardView2 and cardView4 are
                // hidden above.
                binding.cardView3.visibility = View.VISIBLE
                binding.linearLayout17.visibility = View.VISIBLE
                binding.linearLayout18.visibility = View.GONE

                binding.imageView33.setColorFilter(
                    activity.resources.getColor(R.color.unselected_color_whiteboard),
                    PorterDuff.Mode.SRC_IN
                )
                binding.imageView34.setColorFilter(
                    activity.resources.getColor(R.color.unselected_color_whiteboard),
                    PorterDuff.Mode.SRC_IN
                )

                binding.imageView19.setColorFilter(
                    activity.resources.getColor(R.color.unselected_color_whiteboard),
                    PorterDuff.Mode.SRC_IN
                )
                binding.imageView20.setColorFilter(
                    activity.resources.getColor(R.color.unselected_color_whiteboard),
                    PorterDuff.Mode.SRC_IN
                )

                // The eraser pair is the only icon pair tinted blue_bg in this branch.
                binding.imageView23.setColorFilter(
                    activity.resources.getColor(R.color.blue_bg),
                    PorterDuff.Mode.SRC_IN
                )
                binding.imageView24.setColorFilter(
                    activity.resources.getColor(R.color.blue_bg),
                    PorterDuff.Mode.SRC_IN
                )

                binding.imageView42.setColorFilter(
                    activity.resources.getColor(R.color.unselected_color_whiteboard),
                    PorterDuff.Mode.SRC_IN
                )
                binding.imageView43.setColorFilter(
                    activity.resources.getColor(R.color.unselected_color_whiteboard),
                    PorterDuff.Mode.SRC_IN
                )
                binding.textView5.setTextColor(
                    activity.resources.getColor(R.color.unselected_color_whiteboard)
                )
                binding.textView6.setTextColor(
                    activity.resources.getColor(R.color.unselected_color_whiteboard)
                )
                binding.textView1.setTextColor(
                    activity.resources.getColor(R.color.unselected_color_whiteboard)
                )
                binding.textView2.setTextColor(
                    activity.resources.getColor(R.color.unselected_color_whiteboard)
                )

                // Eraser labels textView3/4 are highlighted to match imageView23/24.
                binding.textView3.setTextColor(activity.resources.getColor(R.color.blue_bg))
                binding.textView4.setTextColor(activity.resources.getColor(R.color.blue_bg))
                binding.textView11.setTextColor(
                    activity.resources.getColor(R.color.unselected_color_whiteboard)
                )
                binding.textView12.setTextColor(
                    activity.resources.getColor(R.color.unselected_color_whiteboard)
                )


            }

            else -> {

                // Catch-all for action 20's partner and for any code not handled above: the same
                // white-pen setup as action 20, taken from seekBar2 with full opacity and no
                // dotted line.
                activity.gridMode = 2
                binding.whiteboardView.setDottedLine(false)
                val dottedLineWidth = binding.seekBar2.progress.toFloat()
                binding.whiteboardView.setPenStyle(
                    dottedLineWidth,
                    activity.resources.getColor(R.color.white)
                )
                binding.whiteboardView.setDrawingOpacity(255)
                binding.scrollView.visibility = View.GONE
                binding.cardView2.visibility = View.GONE
                binding.cardView4.visibility = View.GONE
                binding.linearLayout14.visibility = View.GONE
                binding.constraintLayout.visibility = View.VISIBLE
                binding.cardView3.visibility = View.VISIBLE
                binding.linearLayout17.visibility = View.GONE
                // The only difference from action 20: linearLayout18 is shown and linearLayout17
                // hidden.
                binding.linearLayout18.visibility = View.VISIBLE

                binding.imageView33.setColorFilter(
                    activity.resources.getColor(R.color.unselected_color_whiteboard),
                    PorterDuff.Mode.SRC_IN
                )
                binding.imageView34.setColorFilter(
                    activity.resources.getColor(R.color.unselected_color_whiteboard),
                    PorterDuff.Mode.SRC_IN
                )

                binding.imageView19.setColorFilter(
                    activity.resources.getColor(R.color.unselected_color_whiteboard),
                    PorterDuff.Mode.SRC_IN
                )
                binding.imageView20.setColorFilter(
                    activity.resources.getColor(R.color.unselected_color_whiteboard),
                    PorterDuff.Mode.SRC_IN
                )

                // The eraser icon pair is highlighted exactly as in action 20, so both variants
                // look the same in the tool row.
                binding.imageView23.setColorFilter(
                    activity.resources.getColor(R.color.blue_bg),
                    PorterDuff.Mode.SRC_IN
                )
                binding.imageView24.setColorFilter(
                    activity.resources.getColor(R.color.blue_bg),
                    PorterDuff.Mode.SRC_IN
                )

                binding.imageView42.setColorFilter(
                    activity.resources.getColor(R.color.unselected_color_whiteboard),
                    PorterDuff.Mode.SRC_IN
                )
                binding.imageView43.setColorFilter(
                    activity.resources.getColor(R.color.unselected_color_whiteboard),
                    PorterDuff.Mode.SRC_IN
                )
                binding.textView5.setTextColor(
                    activity.resources.getColor(R.color.unselected_color_whiteboard)
                )
                binding.textView6.setTextColor(
                    activity.resources.getColor(R.color.unselected_color_whiteboard)
                )
                binding.textView1.setTextColor(
                    activity.resources.getColor(R.color.unselected_color_whiteboard)
                )
                binding.textView2.setTextColor(
                    activity.resources.getColor(R.color.unselected_color_whiteboard)
                )

                binding.textView3.setTextColor(activity.resources.getColor(R.color.blue_bg))
                binding.textView4.setTextColor(activity.resources.getColor(R.color.blue_bg))
                binding.textView11.setTextColor(
                    activity.resources.getColor(R.color.unselected_color_whiteboard)
                )
                binding.textView12.setTextColor(
                    activity.resources.getColor(R.color.unselected_color_whiteboard)
                )


            }

        }
    }

}
