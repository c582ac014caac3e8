package area.media

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.whiteboard.WhiteboardView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WhiteboardViewTest {
    private fun stroke(view: WhiteboardView, x0: Float, y0: Float, x1: Float, y1: Float) {
        val t = SystemClock.uptimeMillis()
        for ((action, x, y) in listOf(Triple(MotionEvent.ACTION_DOWN, x0, y0), Triple(MotionEvent.ACTION_MOVE, x1, y1), Triple(MotionEvent.ACTION_UP, x1, y1)))
            MotionEvent.obtain(t, t, action, x, y, 0).also { view.onTouchEvent(it); it.recycle() }
    }

    @Test
    fun strokeUnder5pxIsDroppedAndKeptStrokeIsInked() {
        val view = WhiteboardView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build())
        view.layout(0, 0, 200, 200)
        stroke(view, 100f, 100f, 103f, 104f)
        assertEquals(0, view.paths.size)
        stroke(view, 100f, 100f, 100f, 150f)
        assertEquals(1, view.paths.size)

        val bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        assertEquals(Color.BLACK, bitmap.getPixel(100, 125))
        assertEquals(0, Color.alpha(bitmap.getPixel(150, 125)))
    }
}
