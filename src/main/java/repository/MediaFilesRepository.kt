package repository

import android.content.Context
import androidx.lifecycle.c0_2
import model.Folder
import model.MediaItem

/** The device's albums and videos as the loaders last read them from MediaStore. */
class MediaFilesRepository(val context: Context) {
    val images = c0_2<List<Folder>>()
    val videos = c0_2<List<MediaItem>>()
}
