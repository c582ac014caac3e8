package app.gallery

import androidx.lifecycle.ViewModel
import repository.MediaFilesRepository

/**
 * Holds the repository that loadImages and loadVideos read from and write to.
 */
class MediaViewModel(
  val mediaFilesRepository: MediaFilesRepository
) : ViewModel()
