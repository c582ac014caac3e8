/*
 * Drives WebBrowserActivity under Robolectric along one path: the "URL" extra is loaded into the
 * web view during setup, a typed address replaces it when the search button is pressed, and the
 * return button opens a confirmation dialog whose yes button finishes the activity. The WebView
 * shadow's lastLoadedUrl holds only the most recent load, so each assertion checks the navigation
 * just made.
 */
package area.cast

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.casting.WebBrowserActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BrowserTest {
    @Test
    fun browserLoadsUrlAndBackAsksToLeave() {
        val intent = Intent().putExtra("URL", "https://www.dailymotion.com/")
        // setup() runs create, start, resume and visible, so the extra's address has been loaded
        // before the first assertion.
        val activity = Robolectric.buildActivity(WebBrowserActivity::class.java, intent).setup().get()
        val web = activity.binding.webview
        assertEquals("https://www.dailymotion.com/", shadowOf(web).lastLoadedUrl)

        activity.binding.url.setText("https://example.org/")
        activity.binding.searchBtn.performClick()
        assertEquals("https://example.org/", shadowOf(web).lastLoadedUrl)

        activity.binding.returnBtn.performClick()
        // getLatestDialog returns the most recently shown dialog; the cast fails the test if the
        // return button opened anything other than an AlertDialog.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // The yes button is found inside the dialog's own view, and the !! fails the test if that
        // layout has no such id.
        dialog.findViewById<android.view.View>(R.id.yesButton)!!.performClick()
        assertTrue(activity.isFinishing)
    }
}
