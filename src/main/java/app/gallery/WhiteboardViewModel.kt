package app.gallery

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.c0_2
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class WhiteboardViewModel(application: Application) :
  AndroidViewModel(application) {
  private val _zoom = c0_2<Uri?>()
  /**
   * Exposes the same object as _zoom, not a read-only wrapper.
   */
  val zoom = _zoom

  private val _saved = c0_2<Boolean>()
  val saved = _saved

  /**
   * Given a starting value at construction: progress 0f, visible true.
   */
  private val _progress = c0_2<Float>().apply {
    f(0f)
  }
  val progress = _progress

  private val _visible = c0_2<Boolean>().apply {
    f(true)
  }
  val visible = _visible

  /** The names the whiteboard's helpers use: the picked image, the image's rotation, the menu shown. */
  val imageUri get() = zoom
  val rotation get() = progress
  val isToolbarVisible get() = visible

  /**
   * Conceptually, this function takes the contents of a Bitmap and saves them to a file.
   * It first creates a directory in the public pictures directory and then saves the bitmap as a PNG file.
   * The function also handles potential IOExceptions that may occur during file operations and updates
   * a LiveData object to indicate whether the save operation was successful or not.
   *
   * @param bitmap The Bitmap object containing the image data to be saved.
   */
  fun saveBitmap(bitmap: Bitmap) {
    val directory =
      File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Whiteboard")
    // The result of mkdirs is not checked; if the folder is missing, opening the stream throws
    // IOException and false goes to _saved.
    if (!directory.exists()) {
      directory.mkdirs()
    }
    // Millisecond timestamp names; two saves in the same millisecond write the same file.
    val file = File(directory, "whiteboard_${System.currentTimeMillis()}.png")
    try {
      // PNG is lossless, so quality 100 has no effect; use closes the stream even if compress
      // throws.
      val written = FileOutputStream(file).use { out -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) }
      _saved.g(written)
      file.absolutePath
    } catch (e: IOException) {
      Log.e("WhiteboardVM", "Error saving file", e)
      _saved.g(false)
    }
  }
}
