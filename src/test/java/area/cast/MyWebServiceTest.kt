/*
 * Writes a 100-byte file under external storage, starts MyWebService and checks how it serves that
 * file over HTTP. A second start command must keep the same static server. A Range request must
 * get 206 with the matching slice and Content-Range header. HEAD and GET by absolute path must
 * succeed. A file in the app's private files directory must get 404. The @After method stops the
 * static server so the port is free for later tests.
 */
package area.cast

import android.os.Environment
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.core.server.MyWebService
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MyWebServiceTest {
    @Test
    fun servesStorageFileWithRangeAndSurvivesRestart() {
        val file = File(Environment.getExternalStorageDirectory(), "DCIM/clip.mp4")
        file.parentFile!!.mkdirs()
        // Byte i holds the value i, so any slice can be checked against its own offsets.
        file.writeBytes(ByteArray(100) { it.toByte() })
        startWebService()
        val first = MyWebService.server
        // A second start command, with start id 2, must reuse the running server; assertSame
        // checks identity, not just that a server exists.
        Robolectric.buildService(MyWebService::class.java).create().startCommand(0, 2)
        assertSame(first, MyWebService.server)

        // The file is named by its path under the storage root, after a doubled slash.
        val c = URL("http://127.0.0.1:${MyWebService.PORT}//DCIM/clip.mp4").openConnection() as HttpURLConnection
        c.setRequestProperty("Range", "bytes=10-19")
        assertEquals(206, c.responseCode)
        assertEquals("video/mp4", c.contentType)
        // Range ends are inclusive: 10-19 is 10 bytes of the total 100, and the next line checks
        // that those 10 bytes are 10 through 19.
        assertEquals("bytes 10-19/100", c.getHeaderField("Content-Range"))
        assertEquals((10..19).map { it.toByte() }, c.inputStream.readBytes().toList())

        // The server also accepts the file's absolute path.
        val head = URL("http://127.0.0.1:${MyWebService.PORT}${file.absolutePath}").openConnection() as HttpURLConnection
        head.requestMethod = "HEAD"
        assertEquals(200, head.responseCode)
        // HEAD reports the full size, 100, in Content-Length.
        assertEquals("100", head.getHeaderField("Content-Length"))
        // A player's GET after its HEAD goes over the same kept-alive connection.
        val get = URL("http://127.0.0.1:${MyWebService.PORT}${file.absolutePath}").openConnection() as HttpURLConnection
        assertEquals(200, get.responseCode)
        assertEquals(file.readBytes().toList(), get.inputStream.readBytes().toList())

        // A file of the app's own, outside the storage root, is not served.
        val own = File(RuntimeEnvironment.getApplication().filesDir, "own.txt").apply { writeText("own") }
        // The app's own file lies outside the storage root and must get 404 even when its exact
        // absolute path is requested.
        assertEquals(404, (URL("http://127.0.0.1:${MyWebService.PORT}${own.absolutePath}").openConnection() as HttpURLConnection).responseCode)
    }

    @After
    fun stopServer() {
        // server is static; stopping it frees port 8080 for other tests.
        MyWebService.server?.stop()
    }
}

/** Starts MyWebService on its port 8080, waiting while another test run on this machine holds the port. */
fun startWebService() {
    // Gives up after 20 s; then it returns without a live server, and the caller's requests fail.
    val end = System.currentTimeMillis() + 20000
    while (true) {
        // Each attempt builds a fresh service instance and sends it one start command with flags 0
        // and start id 1.
        Robolectric.buildService(MyWebService::class.java).create().startCommand(0, 1)
        // Returns as soon as the static server is alive, otherwise retries every 250 ms.
        if (MyWebService.server?.isAlive == true || System.currentTimeMillis() > end) return
        Thread.sleep(250)
    }
}
