/*
 * Drives ImageCastActivity against a TV that discovery finds on loopback, with MyWebService
 * serving files on port 8080. Each test writes photos to external storage and puts them into the
 * static AllImagesActivity.albums as folder 0. It opens the activity at one photo and checks the
 * URL, MIME type, title and bytes the TV fetched. The first test steps through next, previous,
 * slideshow, rotate-and-save, queue and stop. The second removes queue rows until none are left.
 */
package area.cast

import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.core.server.MyWebService
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.ImageCastActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.mediafiles.AllImagesActivity
import databinding.ActivityImageCastBinding
import java.io.File
import java.time.Duration
import model.Folder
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
class ImageCastTest {
    @After
    fun stopServer() {
        // server is static and outlives the test; stopping it frees port 8080 for the next test's
        // startWebService.
        MyWebService.server?.stop()
    }

    @Test
    fun castsTheAlbumPhotoByPhoto() {
        CastEnv.wifiOnLoopback()
        startWebService()
        val tv = CastEnv.selectTv("Hall TV")
        // Photo it holds 40 bytes with value b + it, so p1, p2 and p3 differ and the byte
        // comparison tells them apart.
        val photos = (1..3).map { File(Environment.getExternalStorageDirectory(), "DCIM/Camera/p$it.jpg").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(40) { b -> (b + it).toByte() }) } }
        // albums is a shared static list; clearing it keeps folders from earlier tests from taking
        // index 0.
        AllImagesActivity.albums.clear()
        AllImagesActivity.albums.add(Folder().apply { name = "Camera"; images = ArrayList(photos.map { it.path }) })

        val activity = Robolectric.buildActivity(ImageCastActivity::class.java,
            Intent().putExtra("folderPosition", 0).putExtra("imagePosition", 2)).setup().get()
        // The TV's fetch reports asynchronously; awaitFetch idles the main looper until the TV has
        // bytes or an error, or 5 s pass.
        CastEnv.awaitFetch(tv)
        // The URL names the photo by its path under the storage root, not by its absolute file
        // path.
        assertEquals("http://127.0.0.1:8080//DCIM/Camera/p3.jpg", tv.shownMedia.url)
        assertEquals("image/jpeg", tv.shownMedia.mimeType)
        assertArrayEquals(photos[2].readBytes(), tv.fetchedBytes)

        val b = activity.binding as ActivityImageCastBinding
        // Next from index 2, the last photo, wraps around to index 0, p1.
        b.imgNext.performClick()
        assertEquals("http://127.0.0.1:8080//DCIM/Camera/p1.jpg", tv.shownMedia.url)
        b.imgPrevious.performClick()
        b.imgPrevious.performClick()
        // Two Previous presses from index 0 leave it at 0, so Previous stops at the first photo
        // instead of wrapping.
        assertEquals(0, activity.currentIndex)
        b.imgPlayPause.performClick()
        // Running five seconds of delayed main-looper work lets the slideshow advance from index 0
        // to 1, p2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals("http://127.0.0.1:8080//DCIM/Camera/p2.jpg", tv.shownMedia.url)
        // p2 is overwritten with a real 2×3 JPEG, because rotating has to decode it and the byte
        // pattern written earlier is not an image.
        javax.imageio.ImageIO.write(java.awt.image.BufferedImage(2, 3, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", photos[1])
        b.llRotate.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Rotating saves a new file under Downloads/ScreenMirroring; single() also asserts that
        // exactly one file was written there.
        val saved = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "ScreenMirroring").listFiles()!!.single()
        // After rotating, the TV is shown the saved copy instead of the original p2.
        assertEquals("http://127.0.0.1:8080//Download/ScreenMirroring/" + saved.name, tv.shownMedia.url)
        b.llQueue.performClick()
        assertTrue(activity.videosDialog.isShowing)
        b.llStop.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun castsASpacedNameAndRemovesDownToAnEmptyQueue() {
        CastEnv.wifiOnLoopback()
        startWebService()
        val tv = CastEnv.selectTv("Study TV")
        // The middle name contains a space, and each photo's bytes are b × (i + 3), so the three
        // files differ.
        val photos = listOf("p1.jpg", "my photo.jpg", "p3.jpg").mapIndexed { i, n -> File(Environment.getExternalStorageDirectory(), "DCIM/Trip/$n").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(30) { b -> (b * (i + 3)).toByte() }) } }
        AllImagesActivity.albums.clear()
        AllImagesActivity.albums.add(Folder().apply { name = "Trip"; images = ArrayList(photos.map { it.path }) })

        val activity = Robolectric.buildActivity(ImageCastActivity::class.java,
            Intent().putExtra("folderPosition", 0).putExtra("imagePosition", 1)).setup().get()
        CastEnv.awaitFetch(tv)
        // The error is checked first so that a failed fetch reports its message rather than a
        // plain byte mismatch.
        assertEquals("TV fetch error", null, tv.lastError)
        assertArrayEquals(photos[1].readBytes(), tv.fetchedBytes)
        assertEquals("my photo.jpg", tv.shownMedia.title)

        (activity.binding as ActivityImageCastBinding).llQueue.performClick()
        // Idling lets the queue dialog lay out its rows before they are read by child index.
        shadowOf(Looper.getMainLooper()).idle()
        // In each row, child 1 is the name text and child 2 is the remove control; the lambda
        // returns the removed row's name.
        val removeRow = { i: Int ->
            val row = activity.videosRecyclerView!!.getChildAt(i) as ViewGroup
            val name = (row.getChildAt(1) as TextView).text.toString()
            row.getChildAt(2).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            name
        }
        // Removing the shown photo at row 1 moves the cast to the photo now at that row, p3.
        assertEquals("my photo.jpg", removeRow(1))
        assertEquals("http://127.0.0.1:8080//DCIM/Trip/p3.jpg", tv.shownMedia.url)
        assertEquals("p3.jpg", tv.shownMedia.title)
        // Queue is now p1 and p3, with p3 shown at row 1. Removing it leaves only p1, which the TV
        // then shows.
        removeRow(1)
        assertEquals("http://127.0.0.1:8080//DCIM/Trip/p1.jpg", tv.shownMedia.url)
        removeRow(0)
        // Removing the last row leaves the list with no child views.
        assertEquals(0, activity.videosRecyclerView!!.childCount)
    }
}
