/*
 * Takes a delivered bitmap, rotates it by 90 degrees, saves it as a JPEG under the public
 * Downloads folder and replaces the activity's current image with an HTTP address for that file.
 * After a successful save, the entry at currentIndex is replaced in both imageUrls and imagePaths,
 * both adapters are refreshed, and showCurrentPage redraws the page.
 */
package app.listeners

import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Environment
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.HomeScreenActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.ImageCastActivity
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ImageSaveTarget(val activity: ImageCastActivity) : a6.a_2() {

    override fun a(resource: Any) {
        val file: File?
        val original = (resource as Bitmap).rotate(90f)
        val activity = this.activity
        // Names have one-second precision, so two saves within the same second get the same name
        // and the later write replaces the earlier file.
        val stringBuffer = "cache_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date()) + ".jpg"
        file = try {
            val photoPath = "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path}/ScreenMirroring"
            // If the folder cannot be created, opening the stream throws an IOException. That
            // yields null and leaves the activity unchanged.
            File(photoPath).mkdirs()
            val imageFile = File(photoPath, stringBuffer)

            // Save the bitmap to the file
            imageFile.outputStream().use {
                // use closes the stream even when compress throws.
                original.compress(Bitmap.CompressFormat.JPEG, 100, it)
            }

            imageFile
        } catch (e: IOException) {
            null
        }
        if (file != null) {
            // Strips the external storage root. For example, root /storage/emulated/0 and file
            // /storage/emulated/0/Download/ScreenMirroring/x.jpg give
            // /Download/ScreenMirroring/x.jpg, which is appended after instanceTag and port 8080.
            val str = file.path.substring(Environment.getExternalStorageDirectory().path.length)
            val url = "http://" + HomeScreenActivity.instanceTag + ":8080/" + str
            // removeAt followed by add at the same index keeps each list's length and order. An
            // index outside a list throws, and a null list skips its pair of calls.
            activity.imageUrls?.removeAt(activity.currentIndex)
            activity.imageUrls?.add(activity.currentIndex, url)
            activity.imagePaths?.removeAt(activity.currentIndex)
            activity.imagePaths?.add(activity.currentIndex, url)
            activity.pagerAdapter?.notifyDataSetChanged()
            activity.videosAdapter?.notifyDataSetChanged()
            activity.showCurrentPage()
        }
    }

    override fun b(cb: a6.e_2?) {}

    /**
     * Throws IllegalArgumentException when d6.m_2.h rejects Integer.MIN_VALUE for both sides;
     * otherwise it passes MIN_VALUE twice to cb, and a cb that is null or of another type fails
     * the cast.
     */
    override fun c(cb: a6.e_2?) {
        if (!d6.m_2.h(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
            throw IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: " + Integer.MIN_VALUE + " and height: " + Integer.MIN_VALUE + ", either provide dimensions in the constructor or call override()")
        }
        (cb as z5.h_2).n(Integer.MIN_VALUE, Integer.MIN_VALUE)
    }

    private fun Bitmap.rotate(degrees: Float): Bitmap {
        val matrix = Matrix().apply { postRotate(degrees) }
        // Rotation swaps the sides, so 1920x1080 becomes 1080x1920; the true argument filters the
        // resampled pixels.
        return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
    }
}
