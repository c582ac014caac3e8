package area.media

import android.graphics.Bitmap
import android.os.Environment
import app.gallery.WhiteboardViewModel
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WhiteboardSaveTest {
    @Test
    fun saveWritesPngUnderPicturesWhiteboard() {
        val viewModel = WhiteboardViewModel(RuntimeEnvironment.getApplication())
        viewModel.saveBitmap(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, viewModel.saved.value)
        val files = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Whiteboard").listFiles()!!
        assertEquals(1, files.size)
        assertTrue(files[0].name, files[0].name.matches(Regex("whiteboard_\\d+\\.png")))
    }
}
