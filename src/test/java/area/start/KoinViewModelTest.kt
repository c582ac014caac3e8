/*
 * Checks that ViewModelSupplier, given an activity and an index, returns the matching view model.
 * Index 0 gives RecentCastViewModel, indices 1 and 2 give one shared MediaViewModel instance, and
 * index 5 gives WhiteboardViewModel.
 */
package area.start

import android.content.Context
import app.gallery.MediaViewModel
import app.gallery.RecentCastViewModel
import app.gallery.WhiteboardViewModel
import app.listeners.ViewModelSupplier
import app.settings.AppPreferences
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.newonboardingscreen.NewOnBoardingActivity
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** MyApp starts Koin with di.appModule; ViewModelSupplier resolves each screen's view model through it. */
@RunWith(RobolectricTestRunner::class)
class KoinViewModelTest {
    @Test
    fun supplierResolvesTheModulesViewModelsOncePerScreen() {
        // prefs is pointed straight at the THUMBNAIL preferences file before the onboarding screen
        // starts.
        AppPreferences.prefs = RuntimeEnvironment.getApplication().getSharedPreferences("THUMBNAIL", Context.MODE_PRIVATE)
        val activity = Robolectric.buildActivity(NewOnBoardingActivity::class.java).setup().get()
        assertTrue(ViewModelSupplier(activity, 0).invoke() is RecentCastViewModel)
        val media = ViewModelSupplier(activity, 1).invoke()
        assertTrue(media is MediaViewModel)
        // assertSame requires indices 1 and 2 to return one instance for the same activity, not
        // two equal ones.
        assertSame(media, ViewModelSupplier(activity, 2).invoke())
        assertTrue(ViewModelSupplier(activity, 5).invoke() is WhiteboardViewModel)
    }
}
