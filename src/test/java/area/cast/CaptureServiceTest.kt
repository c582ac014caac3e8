/*
 * Starts CaptureService as a Robolectric service and passes it an OK capture result. It then
 * checks the service's local HTTP server. The root page must carry a player script that reads
 * /stream through MediaSource, and /stream must relay bytes sent on the session's socket
 * unchanged. Stopping capture must leave neither the server alive nor the capture state running.
 */
package area.cast

import android.app.Activity
import android.content.Intent
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.core.webcasting.CaptureService
import java.net.HttpURLConnection
import java.net.URL
import java.nio.ByteBuffer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CaptureServiceTest {
    @Test
    fun browserGetsPageAndFrames() {
        val service = Robolectric.buildService(CaptureService::class.java).create().get()
        // Both the server and the session must be up after this call; the next line checks them
        // together.
        service.startCapturingMedia(Activity.RESULT_OK, Intent())
        assertTrue(service.server.isAlive && service.session.isActive)
        // The port is read back from the server rather than fixed, so the test does not depend on
        // which port it bound.
        val base = "http://127.0.0.1:${service.server.port}"

        val page = URL("$base/").readText()
        // a <video> plays no raw H.264: the script reads /stream and plays it as fragmented MP4 through MediaSource
        assertTrue(page, page.contains("fetch('/stream')") && page.contains("new MediaSource()") &&
            page.contains("addSourceBuffer('video/mp4") && page.contains("video.src = URL.createObjectURL(source)"))

        val stream = URL("$base/stream").openConnection() as HttpURLConnection
        assertEquals(200, stream.responseCode)
        // Reading responseCode sends the request first, so by this point the server has seen the
        // loopback client it reports.
        assertEquals("127.0.0.1", service.server.connectedClientName())
        // Six bytes that are compared byte for byte after the round trip, so only their order
        // matters to the check.
        val frame = byteArrayOf(0, 0, 0, 1, 0x67, 42)
        service.session.socket!!.send(ByteBuffer.wrap(frame))
        val got = ByteArray(frame.size)
        // read may return fewer bytes than asked, so the loop keeps filling from offset n until
        // all six have arrived.
        stream.inputStream.use { input -> var n = 0; while (n < got.size) n += input.read(got, n, got.size - n) }
        assertArrayEquals(frame, got)

        service.stopCapture()
        assertFalse(service.server.isAlive || service.state.isRunning)
    }
}
