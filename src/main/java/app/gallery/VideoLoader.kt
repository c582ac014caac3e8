/*
 * Reads every video row from the shared MediaStore, ordered by DATE_TAKEN newest first, and wraps
 * each file path in its own MediaItem in that order. The list goes to videos.g even when it is
 * empty because the query returned null.
 */
package app.gallery

import android.provider.MediaStore
import android.util.Log
import model.MediaItem

/** Queries the device's videos and posts their paths. */
suspend fun MediaViewModel.loadVideos() {
        val items = mutableListOf<MediaItem>()
        val uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(
          MediaStore.Video.Media.DATA,
          MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
          MediaStore.Video.Media._ID,
          MediaStore.Video.Media.DATA
        )
        val sortOrder = "${MediaStore.Video.Media.DATE_TAKEN} DESC"

        try {
          mediaFilesRepository.context.contentResolver.query(uri, projection, null, null, sortOrder)?.use { cursor ->
            val dataCol = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)

            while (cursor.moveToNext()) {
              val path = cursor.getString(dataCol)

              items.add(MediaItem().apply {
                this.path = path
              })
            }
          }
        } catch (e: Exception) {
          // Failures are only logged, so the items gathered before the error are still passed on
          // below.
          Log.e("VideoError", "Error loading videos", e)
        }
        mediaFilesRepository.videos.g(items)
      }
