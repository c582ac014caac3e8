package app.gallery

import androidx.lifecycle.ViewModel
import app.gallery.loadImages as readImages
import app.gallery.loadVideos as readVideos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import repository.MediaFilesRepository

/**
 * Holds the repository that loadImages and loadVideos read from and write to.
 */
class MediaViewModel(
  val mediaFilesRepository: MediaFilesRepository
) : ViewModel() {
  private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

  /** The screens call the loaders outside any coroutine: each runs here off the main thread and posts its result. */
  fun load() {
    scope.launch { readImages() }
  }

  fun loadVideos() {
    scope.launch { readVideos() }
  }

  override fun onCleared() = scope.cancel()
}
