/*
 * Drives the whiteboard screen under Robolectric with native graphics, so strokes are really drawn
 * and can be checked pixel by pixel. Each test builds a fresh activity through open and sends
 * synthetic gestures with touch, line and drag. It clicks buttons on the binding, then reads state
 * back from view properties, from the drawing view's paths list, or from a bitmap that board
 * paints the drawing view into. Work posted to the main looper, such as colour wheel layout or
 * delayed saving, is flushed with idle or idleFor before any assertion reads it.
 */
package area.media

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import app.settings.AppPreferences
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.InAPPActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.whiteboard.WhiteboardActivity
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WhiteboardTest {
    /**
     * setup takes the activity through create, start and resume, and only then is the ads flag
     * stored. The flag is therefore in place for the clicks a test makes afterwards, not for the
     * screen's start-up. The default of false keeps those clicks off the ads path.
     */
    private fun open(ads: Boolean = false): WhiteboardActivity {
        val act = Robolectric.buildActivity(WhiteboardActivity::class.java).setup().get()
        AppPreferences.setShowAds(ads)
        return act
    }

    /**
     * All events share one down and event time. The first point is ACTION_DOWN, the last is
     * ACTION_UP and any between are ACTION_MOVE, and each event is recycled after dispatch. With
     * one point the 0 branch wins, so only a DOWN is sent. With two points, as the colour wheel
     * tap uses, the gesture is DOWN then UP.
     */
    private fun touch(v: View, vararg points: Pair<Float, Float>) {
        val t = SystemClock.uptimeMillis()
        points.forEachIndexed { i, (x, y) ->
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; points.size - 1 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            MotionEvent.obtain(t, t, action, x, y, 0).also { v.dispatchTouchEvent(it); it.recycle() }
        }
    }

    /**
     * Presses at the view's own origin and moves by dx, dy without lifting, so the handle sees
     * exactly one drag step of that size. The looper is then idled so that any position or size
     * change posted by the handler lands before the test reads it.
     */
    private fun drag(v: View, dx: Float, dy: Float) {
        val t = SystemClock.uptimeMillis()
        MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0f, 0f, 0).also { it.setLocation(0f, 0f); v.dispatchTouchEvent(it) }
        MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, dx, dy, 0).also { v.dispatchTouchEvent(it) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The new ARGB bitmap starts with every pixel 0, so any spot the view leaves unpainted reads
     * as 0. The tests rely on this to tell bare board from stroke or grid.
     */
    private fun board(act: WhiteboardActivity) = Bitmap.createBitmap(320, 202, Bitmap.Config.ARGB_8888).also { act.binding.whiteboardView.draw(Canvas(it)) }

    /**
     * Draws a horizontal stroke at height y from x 20 through 150 to 280, so column 100 always
     * lies on it.
     */
    private fun line(act: WhiteboardActivity, y: Float) = touch(act.binding.whiteboardView, 20f to y, 150f to y, 280f to y)

    @Test
    fun penPresetSliderAndColour() {
        val act = open()
        val b = act.binding
        b.imgSize3.performClick()
        line(act, 100f)
        // With the third size preset, a line at y 100 paints row 105 black but leaves row 108
        // empty. The stroke therefore reaches at least 5 pixels below its centre but not 8.
        assertEquals(Color.BLACK, board(act).getPixel(100, 105))
        assertEquals(0, board(act).getPixel(100, 108))
        // Moving the portrait slider updates its label and copies the same value onto
        // seekBarSizeLS.
        b.seekBarSize.progress = 30
        assertEquals("30", b.textView7.text.toString())
        assertEquals(30, b.seekBarSizeLS.progress)
        b.rlColorPickerIcon.performClick()
        assertEquals(View.VISIBLE, b.scrollView.visibility)
        // The wheel only has a size once its pending layout has run, so the looper is idled before
        // its width and height are read.
        shadowOf(Looper.getMainLooper()).idle()
        val wheel = b.colorPickerView
        assertTrue(wheel.height > 0 && wheel.height == wheel.width)
        // A two-point tap at the wheel's right edge, halfway down, selects Color.RED. The swatch
        // behind relativeLayout22 and any later stroke then take that colour.
        touch(wheel, wheel.width.toFloat() to wheel.height / 2f, wheel.width.toFloat() to wheel.height / 2f)
        assertEquals(Color.RED, b.colorPickerView.selectedColor)
        assertEquals(Color.RED, (b.relativeLayout22.background as ColorDrawable).color)
        line(act, 40f)
        assertEquals(Color.RED, board(act).getPixel(100, 50))
    }

    @Test
    fun eraserSizes() {
        val act = open()
        line(act, 100f)
        // Eraser mode shows the eraser size card, and the eighth size option sets the eraser
        // slider to 100. Erasing along y 120 turns pixel (100, 100) of the earlier black line
        // white, not transparent, so at that size the eraser reaches across the 20-pixel gap.
        act.binding.llEraser.performClick()
        assertEquals(View.VISIBLE, act.binding.cvSizeEraser.visibility)
        act.binding.cvEraserSize8.performClick()
        assertEquals(100, act.binding.seekBarSizeEraser.progress)
        line(act, 120f)
        assertEquals(Color.WHITE, board(act).getPixel(100, 100))
    }

    @Test
    fun undoRedoClear() {
        val act = open()
        val v = act.binding.whiteboardView
        line(act, 50f); line(act, 100f)
        // Undo takes the newest path off paths and redo puts it back. After clear, redo restores
        // nothing, so clear leaves no path to bring back.
        act.binding.imgUndo.performClick()
        assertEquals(1, v.paths.size)
        act.binding.imgRedo.performClick()
        assertEquals(2, v.paths.size)
        act.binding.llClear.performClick()
        assertEquals(0, v.paths.size)
        act.binding.imgRedo.performClick()
        assertEquals(0, v.paths.size)
    }

    @Test
    fun newStrokeDropsTheUndoneOne() {
        val act = open()
        val v = act.binding.whiteboardView
        line(act, 50f)
        // A new stroke drawn after an undo discards the undone one, so redo has nothing left and
        // paths holds only the new line.
        act.binding.imgUndo.performClick()
        line(act, 100f)
        act.binding.imgRedo.performClick()
        assertEquals(1, v.paths.size)
    }

    @Test
    fun gridMenu() {
        val act = open()
        // The newest dialog is taken as the grid menu, and the same instance is used for all three
        // choices. Columns give light grey at x 120 but nothing at x 60, rows then add grey at y
        // 120, and no grid leaves (120, 120) empty.
        act.binding.llGrid.performClick()
        val menu = ShadowDialog.getLatestDialog()
        menu.findViewById<LinearLayout>(R.id.llColumns)!!.performClick()
        assertEquals(Color.LTGRAY, board(act).getPixel(120, 60))
        assertEquals(0, board(act).getPixel(60, 120))
        menu.findViewById<LinearLayout>(R.id.llRows)!!.performClick()
        assertEquals(Color.LTGRAY, board(act).getPixel(60, 120))
        menu.findViewById<LinearLayout>(R.id.llNoGrid)!!.performClick()
        assertEquals(0, board(act).getPixel(120, 120))
    }

    @Test
    fun textBox() {
        val act = open()
        val b = act.binding
        // Text mode shows the floating text frame and gives focus to the frame or to its text.
        b.llText.performClick()
        assertEquals(View.VISIBLE, b.rlText.visibility)
        assertTrue(b.rlText.hasFocus() || b.rlText.isFocused || b.floatingText.hasFocus())
        // Slider progress 40 reads back as textSize 40f, and the textView10 label shows the same
        // number.
        b.seekBarSizeText.progress = 40
        assertEquals(40f, b.floatingText.textSize)
        assertEquals("40", b.textView10.text.toString())
        // Each tap on the rotate button adds 90 degrees to the text's rotation.
        b.imgRotateText.performClick()
        assertEquals(90f, b.floatingText.rotation)
        // The fifth tap, after 180, 270 and 360, goes on to 90.
        repeat(4) { b.imgRotateText.performClick() }
        assertEquals(90f, b.floatingText.rotation)
        val x = b.rlText.x
        // Dragging the move handle 30 to the right shifts the frame's x by exactly 30.
        drag(b.imgDragText, 30f, 0f)
        assertEquals(x + 30f, b.rlText.x)
        val w = b.rlText.width
        // Dragging the resize handle by 50, 50 sets the frame's layout width to its measured width
        // plus 50. Only the width is checked.
        drag(b.imgResizeText, 50f, 50f)
        assertEquals(w + 50, b.rlText.layoutParams.width)
        b.imgRemoveText.performClick()
        assertEquals(View.GONE, b.rlText.visibility)
    }

    @Test
    fun imageOverlay() {
        val act = open()
        val b = act.binding
        // Add image starts a chooser for result, and the wrapped EXTRA_INTENT inside it is an
        // ACTION_PICK.
        b.llAddImage.performClick()
        val pick = shadowOf(act).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        // An 8 by 8 PNG is written into filesDir so the returned file URI points at a real image
        // that can be decoded.
        val png = File(act.filesDir, "p.png").apply { outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        // The result is delivered against the intent that was started. The looper is then idled so
        // the work posted by the result handler runs before the checks.
        shadowOf(act).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, b.rlImage.visibility)
        assertNotNull(b.imageView17.drawable)
        b.imgRotateImage.performClick()
        assertEquals(90f, b.imageView17.rotation)
        val x = b.rlImage.x
        // Dragging the image's move handle straight down by 25 leaves rlImage.x unchanged. Only x
        // is asserted.
        drag(b.imgDragImage, 0f, 25f)
        assertEquals(x, b.rlImage.x)
        val w = b.rlImage.width
        drag(b.imgResizeImage, 40f, 40f)
        assertEquals(w + 40, b.rlImage.layoutParams.width)
        b.imgRemoveImage.performClick()
        assertEquals(View.GONE, b.rlImage.visibility)
    }

    @Test
    fun saveNeedsDrawingThenWritesPngAfterTheAdStep() {
        // Ads are on for this test. The first save, made on an empty board, only shows a toast and
        // writes no file.
        val act = open(ads = true)
        act.binding.llScreenShot.performClick()
        assertEquals("Draw Something Before Saving", ShadowToast.getTextOfLatestToast())
        line(act, 100f)
        act.binding.llScreenShot.performClick()
        // The second save goes through the ad step. 800 ms of looper time lets its delayed work
        // run before the folder is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Whiteboard")
        // single() fails on zero or several files, so exactly one file named whiteboard_ plus
        // digits and .png must exist. After the save the activity finishes.
        assertTrue(dir.listFiles()!!.single().name.matches(Regex("whiteboard_\\d+\\.png")))
        assertEquals("Image Saved Successfully", ShadowToast.getTextOfLatestToast())
        assertTrue(act.isFinishing)
    }

    @Test
    fun rotateMenuAndBack() {
        val act = open()
        // Rotate requests landscape. The menu button then toggles cvMenu, first to hidden and then
        // back to visible.
        act.binding.llRotate.performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, act.requestedOrientation)
        act.binding.imgMenu.performClick()
        assertEquals(View.GONE, act.binding.cvMenu.visibility)
        act.binding.imgMenu.performClick()
        assertEquals(View.VISIBLE, act.binding.cvMenu.visibility)
        // Back with a landscape configuration returns to portrait instead of leaving. Back again
        // in portrait shows the exit dialog, and its exit button finishes the activity, so the
        // qualifier changes must come before each back press.
        RuntimeEnvironment.setQualifiers("+land")
        act.onBackPressed()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, act.requestedOrientation)
        RuntimeEnvironment.setQualifiers("+port")
        act.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.btnExit)!!.performClick()
        assertTrue(act.isFinishing)
    }

    @Test
    fun castButtonOpensCastSettingsOrTheAdsGate() {
        val act = open()
        // With ads off, connect starts the system cast settings action directly.
        act.binding.imgConnect.performClick()
        assertEquals("android.settings.CAST_SETTINGS", shadowOf(act).nextStartedActivity.action)
        // With ads on, connect shows a yes/no dialog. No opens InAPPActivity tagged as whiteboard.
        // Yes goes through a timed step that still ends on cast settings after six seconds of
        // looper time.
        AppPreferences.setShowAds(true)
        act.binding.imgConnect.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.noButton)!!.performClick()
        val next = shadowOf(act).nextStartedActivity
        assertEquals(InAPPActivity::class.java.name, next.component!!.className)
        assertEquals("whiteboard", next.getStringExtra("inappscreen"))
        act.binding.imgConnect.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.yesButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertEquals("android.settings.CAST_SETTINGS", shadowOf(act).nextStartedActivity.action)
    }
}
