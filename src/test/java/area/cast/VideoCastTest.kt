/*
 * Exercises the video cast screen against a TV from CastEnv and a stub MediaStore provider that
 * lists the test's files. Each test writes video files into the shared files list and registers
 * the provider under the MediaStore authority. It then selects a TV, opens the activity at
 * position 1 and advances the main looper before waiting for the TV's fetch. The first test drives
 * play, mute, fast-forward, next and end of playback. The second checks a file name with a space,
 * and that removing the playing video from the queue casts the following one.
 */
package area.cast

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.ViewGroup
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.VideoCastActivity
import java.io.File
import java.time.Duration
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.core.server.MyWebService
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VideoCastTest {
    /** MediaStore's videos: the test's files, newest first. */
    class Videos : ContentProvider() {
        override fun onCreate() = true
        /**
         * The projection, selection and sort arguments are ignored. Every query returns one DATA
         * row per entry in files, in list order, so position 1 is always files[1].
         */
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor =
            MatrixCursor(arrayOf(MediaStore.Video.Media.DATA)).apply { files.forEach { addRow(arrayOf(it.path)) } }
        override fun getType(uri: Uri): String? = null
        /**
         * Inserts return null, and deletes and updates report zero rows; the tests only query.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    @After
    fun stopServer() {
        MyWebService.server?.stop()
    }

    @Test
    fun castsTheVideoAndDrivesTheTv() {
        CastEnv.wifiOnLoopback()
        startWebService()
        // Two 50-byte files whose bytes are b*1 for v1 and b*2 for v2. This lets a byte comparison
        // tell which one the TV fetched.
        files = (1..2).map { File(Environment.getExternalStorageDirectory(), "Movies/v$it.mp4").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(50) { b -> (b * it).toByte() }) } }
        // The provider reads files on each query, so the list must be filled before the activity
        // starts.
        Robolectric.setupContentProvider(Videos::class.java, MediaStore.AUTHORITY)
        val tv = CastEnv.selectTv("Kitchen TV")

        // Position 1 is the second row, Movies/v2.mp4, which is the file the TV must receive.
        val activity = Robolectric.buildActivity(VideoCastActivity::class.java, Intent().putExtra("currentVideoPosition", 1)).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        CastEnv.awaitFetch(tv)
        assertEquals("http://127.0.0.1:8080//Movies/v2.mp4", tv.shownMedia.url)
        assertArrayEquals(files[1].readBytes(), tv.fetchedBytes)
        assertTrue(activity.player!!.isPlaying)

        val b = activity.binding
        // Play toggles: after one click, neither the TV nor the local player may be playing.
        b.llPlay.performClick()
        assertFalse(tv.playing || activity.player!!.isPlaying)
        b.llMute.performClick()
        assertTrue(tv.muted)
        b.imgFastForward.performClick()
        assertTrue(tv.position >= 10000)
        // Next moves from index 1 (v2) to index 0 (v1).
        b.imgNext.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals("http://127.0.0.1:8080//Movies/v1.mp4", tv.shownMedia.url)
        // Ending local playback moves the index from 0 back to 1.
        activity.player!!.end()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals(1, activity.currentIndex)
    }

    @Test
    fun castsASpacedNameAndRemovingThePlayingVideoPlaysTheNext() {
        CastEnv.wifiOnLoopback()
        startWebService()
        // Three 30-byte files with multipliers 2, 3 and 4 (i + 2), so each file has distinct
        // content. The middle file has a space in its name.
        files = listOf("v1.mp4", "my clip.mp4", "v3.mp4").mapIndexed { i, n -> File(Environment.getExternalStorageDirectory(), "Movies/$n").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(30) { b -> (b * (i + 2)).toByte() }) } }
        Robolectric.setupContentProvider(Videos::class.java, MediaStore.AUTHORITY)
        val tv = CastEnv.selectTv("Den TV")

        val activity = Robolectric.buildActivity(VideoCastActivity::class.java, Intent().putExtra("currentVideoPosition", 1)).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        CastEnv.awaitFetch(tv)
        // A null lastError means the spaced name was fetched without error; the message labels the
        // failure otherwise.
        assertEquals("TV fetch error", null, tv.lastError)
        assertArrayEquals(files[1].readBytes(), tv.fetchedBytes)
        assertEquals("my clip.mp4", tv.shownMedia.title)

        // Opens the queue, then clicks the third child of the second row, which is the playing
        // video. The test expects this to remove that video and cast the next one.
        activity.binding.llQueue.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (activity.recyclerView!!.getChildAt(1) as ViewGroup).getChildAt(2).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        CastEnv.awaitFetch(tv)
        // With index 1 removed, the next video is v3.mp4.
        assertEquals("http://127.0.0.1:8080//Movies/v3.mp4", tv.shownMedia.url)
        assertArrayEquals(files[2].readBytes(), tv.fetchedBytes)
    }

    companion object {
        /**
         * The provider instance is created by Robolectric, not the test, so the list lives in the
         * companion. Each test replaces it before registering the provider.
         */
        var files: List<File> = emptyList()
    }
}
