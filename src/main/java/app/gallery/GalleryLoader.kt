/*
 * Reads every image row from the shared MediaStore, newest first, and builds one Folder per
 * distinct bucket name, with each folder's paths kept in that order. Whatever was collected is
 * passed to images.g, including an empty list when the query returns null.
 */
package app.gallery

import android.provider.MediaStore
import android.util.Log
import model.Folder

/** Queries the device's images, groups their paths into folders by bucket name and posts the result. */
suspend fun MediaViewModel.loadImages() {
        val items = mutableListOf<Folder>()
        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(
          MediaStore.Images.Media.DATA,
          MediaStore.Images.Media.BUCKET_DISPLAY_NAME
        )
        val sortOrder = "${MediaStore.Images.Media.DATE_TAKEN} DESC"

        try {
          mediaFilesRepository.context.contentResolver.query(uri, projection, null, null, sortOrder)?.use { cursor ->
            val dataCol = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            val nameCol = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)

            while (cursor.moveToNext()) {
              val path = cursor.getString(dataCol)
              val bucketName = cursor.getString(nameCol)

              // This is a linear search by name, so rows in buckets A, B, A give folder A with two
              // paths and then folder B. Rows with a null bucket name are grouped into one folder.
              val existingFolder = items.find { it.name == bucketName }
              if (existingFolder != null) {
                existingFolder.paths?.add(path)
              } else {
                items.add(Folder().apply {
                  name = bucketName
                  paths = arrayListOf(path)
                })
              }
            }
          }
        } catch (e: Exception) {
          // Failures are only logged, so the folders gathered before the error are still passed on
          // below.
          Log.e("GalleryError", "Error loading gallery", e)
        }

        mediaFilesRepository.images.g(items)
      }
