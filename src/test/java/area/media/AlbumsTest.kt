package area.media

import android.graphics.Bitmap
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.gallery.MediaViewModel
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import repository.MediaFilesRepository
import ui.FolderAdapter

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AlbumsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = FakeMedia.install()

    @Test
    fun albumsGroupByBucketNewestFirstAndShowNameCountThumbnail() {
        val photo = File(app.filesDir, "a.png").apply { outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        FakeMedia.images += listOf(photo.path to ("Camera" to 3L), "/b.jpg" to ("Shots" to 2L), "/c.jpg" to ("Camera" to 1L), "/d.jpg" to ("camera" to 0L))
        val viewModel = MediaViewModel(MediaFilesRepository(app))
        viewModel.load()
        val albums = ArrayList(FakeMedia.await(viewModel.mediaFilesRepository.images))
        assertEquals(listOf("Camera", "Shots", "camera"), albums.map { it.name })
        assertEquals(listOf(photo.path, "/c.jpg"), albums[0].paths)

        val cell = FolderAdapter(app, albums).getView(0, null, FrameLayout(app))
        assertEquals("Camera", cell.findViewById<TextView>(R.id.tv_folder)!!.text)
        assertEquals("2", cell.findViewById<TextView>(R.id.tv_folder2)!!.text)
        assertNotNull(cell.findViewById<ImageView>(R.id.iv_image)!!.drawable)
    }

    @Test
    fun emptyMediaStoreGivesNoAlbumsAndNoVideos() {
        val viewModel = MediaViewModel(MediaFilesRepository(app))
        viewModel.load()
        viewModel.loadVideos()
        assertTrue(FakeMedia.await(viewModel.mediaFilesRepository.images).isEmpty())
        assertTrue(FakeMedia.await(viewModel.mediaFilesRepository.videos).isEmpty())
    }
}
