/*
 * A ViewModel built from a recent-cast repository; its initialization only calls c0_2.
 */
package app.gallery

import androidx.lifecycle.ViewModel
import androidx.lifecycle.c0_2
import repository.RecentCastRepository

class RecentCastViewModel(
  recentCastRepository: RecentCastRepository
) : ViewModel() {
  init {
    c0_2<Any>()
  }
}
