/*
 * Checks the local video player. It must be playing a 64-byte file after setup, and tapping its
 * cast icon and picking the TV must send the server URL for the file's full path along with the
 * same bytes. A second test takes the activity through its whole lifecycle with a missing file and
 * no TV, and passes if nothing throws.
 */
package area.cast

import android.content.Intent
import android.os.Environment
import android.os.Looper
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.casting.VideoPlayActivity
import java.io.File
import java.time.Duration
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.core.server.MyWebService
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VideoPlayTest {
    @After
    fun stopServer() {
        MyWebService.server?.stop()
    }

    @Test
    fun playsAndCastsTheSameVideoToThePickedTv() {
        CastEnv.wifiOnLoopback()
        startWebService()
        CastEnv.tvs("Den TV@127.0.0.1")
        val file = File(Environment.getExternalStorageDirectory(), "Movies/clip.mp4").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(64) { it.toByte() }) }
        val activity = Robolectric.buildActivity(VideoPlayActivity::class.java, Intent().putExtra("VIDEO_PATH", file.path)).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertTrue(activity.player!!.isPlaying)

        activity.binding.imgCasting.performClick()
        val tv = CastEnv.pickTv("Den TV")
        CastEnv.awaitFetch(tv)
        // Here the URL is the server root followed by the file's absolute path, not the
        // storage-relative form used by the other cast tests.
        assertEquals("http://127.0.0.1:8080" + file.path, tv.shownMedia.url)
        assertArrayEquals(file.readBytes(), tv.fetchedBytes)
    }

    @Test
    fun leavingWithoutATvDoesNotCrash() {
        // No Wi-Fi, server or TV is set up and the path does not exist; reaching destroy without
        // an exception is the whole check.
        Robolectric.buildActivity(VideoPlayActivity::class.java, Intent().putExtra("VIDEO_PATH", "/none.mp4")).setup().pause().stop().destroy()
    }

}
