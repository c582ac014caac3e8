/*
 * Checks that casting a photo from the image preview reaches a TV. Wi-Fi is set up on loopback and
 * the web service is started. A 30-byte file is written under external storage and passed as the
 * preview's path. Tapping the cast icon and picking the TV must connect it, point it at the server
 * URL for the file and deliver the same bytes.
 */
package area.cast

import android.content.Intent
import android.os.Environment
import android.os.Looper
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.core.server.MyWebService
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.PreviewImage
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PreviewCastTest {
    @After
    fun stopServer() {
        // The server is held in a static field, so it outlives the test unless it is stopped here.
        MyWebService.server?.stop()
    }

    @Test
    fun pickedTvConnectsAndShowsThePhoto() {
        CastEnv.wifiOnLoopback()
        startWebService()
        CastEnv.tvs("Porch TV@127.0.0.1")
        val photo = File(Environment.getExternalStorageDirectory(), "DCIM/x.jpg").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(30) { it.toByte() }) }
        val activity = Robolectric.buildActivity(PreviewImage::class.java, Intent().putExtra("path", photo.path)).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

        activity.findViewById<android.view.View>(R.id.imgCasting)!!.performClick()
        val porch = CastEnv.pickTv("Porch TV")
        assertTrue(porch.isConnected)
        CastEnv.awaitFetch(porch)
        // The expected URL keeps the double slash between the port and the storage-relative path,
        // exactly as the activity builds it.
        assertEquals("http://127.0.0.1:8080//DCIM/x.jpg", porch.shownMedia.url)
        assertArrayEquals(photo.readBytes(), porch.fetchedBytes)
    }

}
