/*
 * Robolectric tests of the album grid, album photos, video list and image preview screens. Rows
 * come from FakeMedia, and setup reports an active Wi-Fi network. Each test drives taps and checks
 * the intent started, with its extras, depending on whether a cast device is connected and whether
 * ads are on. Albums and the selected device are static, so tests reset them before use.
 */
package area.media

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.settings.AppPreferences
import area.cast.startWebService
import app.ui.binding.ActivityPreviewImageBinding
import app.ui.binding.ConstraintRecyclerBinding
import com.connectsdk.device.ConnectableDevice
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.core.server.MyWebService
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.ImageCastActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.InAPPActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.PickCastDeviceActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.PreviewImage
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.mediafiles.AllImagesActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.mediafiles.GetVideosActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.mediafiles.PhotosViewActivity
import databinding.ActivityAllImagesBinding
import databinding.PhotosViewBinding
import java.io.File
import java.time.Duration
import model.Folder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class MediaScreensTest {
    /**
     * A getter, so each access reads the application of the test that is currently running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        FakeMedia.install()
        PickCastDeviceActivity.selectedDevice = null
        // Reports a connected Wi-Fi network, which the screens under test are expected to find.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
    }

    @After
    fun tearDown() {
        PickCastDeviceActivity.selectedDevice = null
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Connects the fake device and idles so its connection callbacks run before the device is
     * used.
     */
    private fun connectedTv() = ConnectableDevice("Living TV", "127.0.0.1", "DLNA").also { it.connect(); idle() }

    /**
     * The filter the cast icon is expected to carry while a device is connected.
     */
    private fun blue() = PorterDuffColorFilter(app.getColor(R.color.blue_casting), PorterDuff.Mode.SRC_IN)

    @Test
    fun albumGridFromMediaStoreOpensAlbumAndPicker() {
        val empty = Robolectric.buildActivity(AllImagesActivity::class.java).setup().get()
        // With no rows in the store, the grid has no albums.
        assertEquals(0, (empty.binding as ActivityAllImagesBinding).gvFolder.adapter.count)
        FakeMedia.images += listOf("/a.jpg" to ("Camera" to 3L), "/b.jpg" to ("Shots" to 2L), "/c.jpg" to ("Camera" to 1L))
        val act = Robolectric.buildActivity(AllImagesActivity::class.java).setup().get()
        val grid = (act.binding as ActivityAllImagesBinding).gvFolder
        // Three images in two buckets make two albums. Camera holds the newest image, at time 3,
        // so it is listed first, and its count is "2".
        assertEquals(2, grid.adapter.count)
        val cell = grid.adapter.getView(0, null, grid)
        assertEquals("Camera", cell.findViewById<TextView>(R.id.tv_folder)!!.text)
        assertEquals("2", cell.findViewById<TextView>(R.id.tv_folder2)!!.text)
        grid.performItemClick(cell, 1, 1)
        val open = shadowOf(act).nextStartedActivity
        assertEquals(PhotosViewActivity::class.java.name, open.component!!.className)
        // Clicking position 1 passes that position on as FOLDER_CLICK.
        assertEquals(1, open.getIntExtra("FOLDER_CLICK", -1))
        (act.binding as ActivityAllImagesBinding).imgCasting.performClick()
        assertEquals(PickCastDeviceActivity::class.java.name, shadowOf(act).nextStartedActivity.component!!.className)
    }

    private fun photos(ads: Boolean): PhotosViewActivity {
        AllImagesActivity.albums.clear()
        // Album A0 gets two paths and A1 gets three (take(f + 2)). The screen opens on album 1, so
        // its grid shows three photos.
        repeat(2) { f -> AllImagesActivity.albums += Folder().apply { name = "A$f"; paths = arrayListOf("/p0.jpg", "/p1.jpg", "/p2.jpg").take(f + 2).toCollection(ArrayList()) } }
        val act = Robolectric.buildActivity(PhotosViewActivity::class.java, Intent().putExtra("FOLDER_CLICK", 1)).setup().get()
        // The flag is set after setup, so the photo taps see the value chosen here.
        AppPreferences.setShowAds(ads)
        return act
    }

    private fun tapPhoto(act: PhotosViewActivity, position: Int) {
        val grid: GridView = (act.binding as PhotosViewBinding).recyclerView
        grid.adapter.getView(position, null, grid).findViewById<ImageView>(R.id.iv_image)!!.performClick()
    }

    @Test
    fun albumPhotosTapCastsOrPicksDevice() {
        val act = photos(ads = false)
        assertEquals(3, (act.binding as PhotosViewBinding).recyclerView.adapter.count)
        tapPhoto(act, 2)
        val pick = shadowOf(act).nextStartedActivity
        assertEquals(PickCastDeviceActivity::class.java.name, pick.component!!.className)
        // With no device, tapping a photo opens the picker, carrying the photo position, the album
        // position and the images flag.
        assertEquals(2, pick.getIntExtra("imagePosition", -1))
        assertEquals(1, pick.getIntExtra("folderPosition", -1))
        assertTrue(pick.getBooleanExtra("isFromImages", false))
        PickCastDeviceActivity.selectedDevice = connectedTv()
        tapPhoto(act, 0)
        // With a device connected and ads off, a tap goes straight to casting.
        assertEquals(ImageCastActivity::class.java.name, shadowOf(act).nextStartedActivity.component!!.className)
        AppPreferences.setShowAds(true)
        tapPhoto(act, 0)
        // With ads on, the tap shows a dialog, and its no button opens the paywall tagged
        // "direct".
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.noButton)!!.performClick()
        val buy = shadowOf(act).nextStartedActivity
        assertEquals(InAPPActivity::class.java.name, buy.component!!.className)
        assertEquals("direct", buy.getStringExtra("inappscreen"))
        tapPhoto(act, 1)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.yesButton)!!.performClick()
        // The yes button casts after a delay, and advancing the clock 6 seconds lets the cast
        // screen start with the tapped position 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        val cast = shadowOf(act).nextStartedActivity
        assertEquals(ImageCastActivity::class.java.name, cast.component!!.className)
        assertEquals(1, cast.getIntExtra("imagePosition", -1))
    }

    @Test
    fun castButtonOpensTheViewedAlbumEvenAnEmptyOne() {
        AllImagesActivity.albums.clear()
        // Album 1 is empty, yet the cast button still passes folderPosition 1 to the picker.
        AllImagesActivity.albums += listOf(Folder().apply { name = "A0"; paths = arrayListOf("/p0.jpg") }, Folder().apply { name = "A1"; paths = arrayListOf() })
        val act = Robolectric.buildActivity(PhotosViewActivity::class.java, Intent().putExtra("FOLDER_CLICK", 1)).setup().get()
        assertEquals(0, (act.binding as PhotosViewBinding).recyclerView.adapter.count)
        (act.binding as PhotosViewBinding).imgCasting.performClick()
        val pick = shadowOf(act).nextStartedActivity
        assertEquals(PickCastDeviceActivity::class.java.name, pick.component!!.className)
        assertEquals(1, pick.getIntExtra("folderPosition", -1))
    }

    @Test
    fun videosNewestFirstTapOpensPicker() {
        // The newer video, at time 9, is listed first, so position 1 is the old one.
        FakeMedia.videos += listOf("/old.mp4" to ("Movies" to 1L), "/new.mp4" to ("Movies" to 9L))
        val act = Robolectric.buildActivity(GetVideosActivity::class.java).setup().get()
        AppPreferences.setShowAds(false)
        val list: RecyclerView = (act.binding as ConstraintRecyclerBinding).videosRv
        // The adapter is attached once the background load finishes, so the loop polls for up to
        // 300 rounds of 10 ms.
        repeat(300) { if (list.adapter == null) { Thread.sleep(10); idle() } }
        assertEquals(2, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        // An unselected row shows its rl_select view fully transparent.
        assertEquals(0f, row.findViewById<View>(R.id.rl_select)!!.alpha)
        row.performClick()
        val pick = shadowOf(act).nextStartedActivity
        assertEquals(PickCastDeviceActivity::class.java.name, pick.component!!.className)
        assertEquals(1, pick.getIntExtra("currentVideoPosition", -1))
        assertTrue(pick.getBooleanExtra("isFromVideos", false))
    }

    @Test
    fun previewShowsServedImageAndPicker() {
        // Writes a real 6 by 6 PNG under external storage so that the served path and the image
        // load have a file to work with.
        val file = File(Environment.getExternalStorageDirectory(), "DCIM/a.png").apply { parentFile!!.mkdirs(); outputStream().use { Bitmap.createBitmap(6, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        startWebService()
        val controller = Robolectric.buildActivity(PreviewImage::class.java, Intent().putExtra("path", file.path)).setup()
        val act = controller.get()
        assertEquals(MyWebService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // The served address ends with port 8080 followed by the file path relative to external
        // storage, which yields the double slash.
        assertTrue(act.completePath!!, act.completePath!!.endsWith(":8080//DCIM/a.png"))
        val image = (act.binding as ActivityPreviewImageBinding).imageView
        // The image is decoded asynchronously, so this loop polls until a drawable is set.
        repeat(300) { if (image.drawable == null) { Thread.sleep(10); idle() } }
        assertNotNull(image.drawable)
        (act.binding as ActivityPreviewImageBinding).imgCasting.performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        (act.binding as ActivityPreviewImageBinding).ivback.performClick()
        assertTrue(act.isFinishing)
        // The activity is destroyed and the server stopped so that it does not stay running for
        // later tests.
        controller.destroy()
        MyWebService.server?.stop()
    }

    @Test
    fun castIconShowsConnection() {
        // Only fills the albums; the screen built below opens without a folder extra.
        photos(ads = false)
        val controller = Robolectric.buildActivity(PhotosViewActivity::class.java).setup()
        val icon = (controller.get().binding as PhotosViewBinding).imgCasting
        // With no device selected, the cast icon is tinted black.
        assertEquals(PorterDuffColorFilter(app.getColor(R.color.black), PorterDuff.Mode.SRC_IN), icon.colorFilter)
        PickCastDeviceActivity.selectedDevice = connectedTv()
        Robolectric.buildActivity(GetVideosActivity::class.java).setup().get().let {
            // A screen created after connecting shows the blue tint right away.
            assertEquals(blue(), (it.binding as ConstraintRecyclerBinding).imageSecond.colorFilter)
        }
        // The screen that already exists changes its tint only after it is paused and resumed.
        controller.pause().resume()
        assertEquals(blue(), icon.colorFilter)
    }
}
