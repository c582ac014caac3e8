/*
 * Robolectric tests of the settings screen. Each test taps one row or button and checks that the
 * screen finishes or which intent it starts. The premium button inside the layout is reached by
 * dispatching a real touch rather than calling performClick.
 */
package area.home

import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import binding.ActivitySettingsBinding
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.ActivitySettings
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.InAPPActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.LanguagesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * JUnit makes a new test-class instance for every test method, so each test gets a freshly
     * set-up activity and binding.
     */
    private val activity = Robolectric.buildActivity(ActivitySettings::class.java).setup().get()
    private val b = activity.binding as ActivitySettingsBinding

    private fun clickAndGetStarted(view: View): Intent {
        view.performClick()
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun backFinishes() {
        b.ivback.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun premiumRowAndItsButtonOpenPaywall() {
        assertEquals(InAPPActivity::class.java.name, clickAndGetStarted(b.btnPremium).component!!.className)
        // A tap on GO PREMIUM, as the finger gives it: down and up at the button's centre.
        val button = activity.findViewById<View>(R.id.btnContinue)!!
        // The window location and the view size give the button's centre, so the touch lands on it
        // as the view hierarchy routes events.
        val at = IntArray(2).also { button.getLocationInWindow(it) }
        val x = at[0] + button.width / 2f
        val y = at[1] + button.height / 2f
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Going through the decor view makes the event pass down the hierarchy as a real touch
            // would, instead of hitting the button directly.
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        }
        // A click from a touch is posted to the main looper, so the looper must be idled before
        // the started intent exists.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(InAPPActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun languageOpensLanguagesNotFromSplash() {
        val intent = clickAndGetStarted(b.btnLanguage)
        assertEquals(LanguagesActivity::class.java.name, intent.component!!.className)
        assertFalse(intent.getBooleanExtra("isFromSplash", true))
    }

    @Test
    fun rateUsSendOpensStoreListing() {
        b.btnRateUs.performClick()
        assertTrue(activity.dialog!!.isShowing)
        activity.dialog!!.findViewById<View>(R.id.btnSend)!!.performClick()
        // Send dismisses the rating dialog, then opens the store listing for this package.
        assertFalse(activity.dialog!!.isShowing)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("https://play.google.com/store/apps/details?id=${activity.packageName}", intent.dataString)
    }

    @Test
    fun shareOpensSendChooser() {
        val chooser = clickAndGetStarted(b.btnShare)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps an ACTION_SEND intent whose text contains the package name.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains(activity.packageName))
    }

    @Test
    fun privacyOpensItsLink() {
        val intent = clickAndGetStarted(b.btnPrivacyPolicy)
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // Only the https scheme is checked, not the full link.
        assertTrue(intent.dataString!!.startsWith("https://"))
    }
}
