package area.fragments

import android.app.Application
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.q_2
import androidx.lifecycle.SavedStateViewModelFactory
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MergedClassesTest {
    @Test
    fun componentActivityPartsAreBuiltOnTheActivity() {
        val intent = Intent().putExtra("k", "v")
        val activity = Robolectric.buildActivity(ComponentActivity::class.java, intent).setup().get()
        val factory = q_2(activity, 0).invoke() as SavedStateViewModelFactory
        assertSame(activity.application, factory.application)
        assertEquals("v", factory.defaultArgs!!.getString("k"))
        val dispatcher = q_2(activity, 3).invoke() as OnBackPressedDispatcher
        dispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
