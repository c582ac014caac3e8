package area.media

import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.LiveData
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** MediaStore for tests: the rows a test adds under "media", images and videos apart, newest (datetaken) first. */
class FakeMedia : ContentProvider() {
    override fun onCreate() = true

    /**
     * The projection, selection, arguments and sort order are ignored. The list is chosen by
     * whether the path contains "video", and rows are sorted by datetaken, newest first.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
        val cursor = MatrixCursor(arrayOf("_data", "bucket_display_name", "datetaken", "_id"))
        (if (uri.path!!.contains("video")) videos else images).sortedByDescending { it.second.second }
            .forEachIndexed { i, (path, bucket) -> cursor.addRow(arrayOf(path, bucket.first, bucket.second, i)) }
        return cursor
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    companion object {
        /** path to (bucket, datetaken) */
        val images = mutableListOf<Pair<String, Pair<String, Long>>>()
        val videos = mutableListOf<Pair<String, Pair<String, Long>>>()

        fun install() {
            // The lists are cleared first so that rows added by an earlier test do not appear.
            images.clear(); videos.clear()
            Robolectric.buildContentProvider(FakeMedia::class.java).create(ProviderInfo().apply { authority = "media" })
        }

        fun <T> await(data: LiveData<T>): T {
            // Up to 500 rounds of idling and 10 ms sleeps, about 5 seconds, run before it gives
            // up. A null value counts as not yet posted.
            repeat(500) {
                shadowOf(Looper.getMainLooper()).idle()
                data.value?.let { return it }
                Thread.sleep(10)
            }
            error("no value posted")
        }
    }
}
