/*
 * Supplies a view model for an activity as a no-argument function, choosing the type from the
 * integer given at construction. 0 gives RecentCastViewModel, 1 to 4 give MediaViewModel, and any
 * other value gives WhiteboardViewModel.
 */
package app.listeners

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import app.gallery.MediaViewModel
import app.gallery.RecentCastViewModel
import app.gallery.WhiteboardViewModel
import log.Log2
import utils.DialogHelper

class ViewModelSupplier(
    private val provider: ComponentActivity,
    private val selectionChoice: Int
) : () -> ViewModel {
    /**
     * Each branch resolves through Log2 with the activity's view model store, its default creation
     * extras and the scope from DialogHelper. Nothing is cached here, so each invoke asks again.
     */
    private fun createViewModel(): ViewModel {
        return when (selectionChoice) {
            0 -> Log2
                .resolveViewModel(
                    RecentCastViewModel::class, provider.viewModelStore,
                    provider.defaultViewModelCreationExtras, DialogHelper.getScope(provider)
                )

            1, 2, 3, 4 -> Log2
                .resolveViewModel(
                    MediaViewModel::class, provider.viewModelStore,
                    provider.defaultViewModelCreationExtras, DialogHelper.getScope(provider)
                )

            else -> Log2
                .resolveViewModel(
                    WhiteboardViewModel::class, provider.viewModelStore,
                    provider.defaultViewModelCreationExtras, DialogHelper.getScope(provider)
                )

        }
    }

    override fun invoke(): ViewModel {
        return createViewModel()
    }
}
