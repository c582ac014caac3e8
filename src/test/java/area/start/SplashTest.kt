/*
 * Robolectric tests drive ActivitySplashScreen on a fresh device. Each test builds the activity
 * with setup(), which runs onCreate through onResume at once, then moves the paused main looper's
 * clock so that delayed work runs before the checks. The tests share state only through the static
 * AppPreferences.prefs, which freshDevice resets. They read the outcome from those preferences,
 * the activity's binding, the latest dialog, started intents and toasts. Connectivity is changed
 * through the ConnectivityManager shadow, either before the activity is built or before a retry
 * click.
 */
package area.start

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Button
import app.settings.AppPreferences
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.ActivitySplashScreen
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.LanguagesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    /**
     * JUnit makes a new instance for each test, so this is the application of the test now
     * running.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun freshDevice() {
        // AppPreferences opens its file once per process; each test is a fresh device.
        AppPreferences.prefs = app.getSharedPreferences("THUMBNAIL", Context.MODE_PRIVATE)
        // Set before any activity is built, because setup() runs onCreate straight away and the
        // value must already be there.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5b1f0e2c9a7d4e61")
    }

    /**
     * Passing true re-installs the network that is active now. Passing false installs a Wi-Fi
     * NetworkInfo that is available but DISCONNECTED, so a connectivity check sees no connection.
     */
    private fun setOnline(online: Boolean) {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(
            if (online) cm.activeNetworkInfo else ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.DISCONNECTED
            )
        )
    }

    /**
     * The main looper is paused under Robolectric, so delayed posts run only when its clock moves.
     * For example, idle(3) runs, in time order, every task due within the next 3000 ms.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun onlineCopiesTheDefaultsGathersConsentAndShowsNext() {
        val splash = Robolectric.buildActivity(ActivitySplashScreen::class.java).setup().get()
        idle(3)
        val prefs = AppPreferences.prefs!!
        // Each fallback (false, 0, null) differs from the expected value, so an assert fails when
        // the key was never written, not only when it holds a wrong value.
        assertTrue(prefs.getBoolean("subscription_screen_show", false))
        assertEquals(1, prefs.getInt("onboarding_screen_show", 0))
        assertEquals(app.getString(R.string.native_ad), prefs.getString("natve_unit_id", null))
        assertTrue(splash.consentInformation.canRequestAds())
        assertEquals(View.VISIBLE, splash.binding!!.layoutButton.visibility)
    }

    @Test
    fun offlineShowsTheDialogAndTryAgainRunsTheInitAgain() {
        setOnline(false)
        val splash = Robolectric.buildActivity(ActivitySplashScreen::class.java).setup().get()
        // This is the dialog shown during setup(): with no connection it is already up before the
        // looper is advanced.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // An absent key shows that the offline start did not copy the defaults.
        assertFalse(AppPreferences.prefs!!.contains("splash_ad_show"))

        // The connection is restored before the click, so the retried init sees a CONNECTED
        // network, and the online checks then pass.
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED
            )
        )
        dialog.findViewById<Button>(R.id.btnTryAgain)!!.performClick()
        idle(3)
        assertFalse(dialog.isShowing)
        assertTrue(AppPreferences.prefs!!.contains("splash_ad_show"))
        assertEquals(View.VISIBLE, splash.binding!!.layoutButton.visibility)
    }

    @Test
    fun nextWithoutAChosenLanguageOpensLanguagesFromSplash() {
        val splash = Robolectric.buildActivity(ActivitySplashScreen::class.java).setup().get()
        idle(3)
        // Switched off after the init and before the click, so Next is exercised with ads off.
        AppPreferences.setShowAds(false)
        splash.binding!!.btnNext.performClick()
        // nextStartedActivity takes the intent out of the shadow's queue, so a second read would
        // give the next start, or null.
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(LanguagesActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("isFromSplash", false))
        // Nothing was stored under LANGUAGE_CODE on this fresh device, so "en" is what is left
        // after Next when no language was chosen.
        assertEquals("en", AppPreferences.getLanguage())
        assertTrue(splash.isFinishing)
    }

    @Test
    fun nextKeepsAChosenLanguage() {
        // Written before the activity is built, so the splash sees a chosen language from onCreate
        // on. apply() updates the in-memory map at once, so reads don't wait for the disk write.
        AppPreferences.prefs!!.edit().putString("LANGUAGE_CODE", "ar").putBoolean("IsLanguageSelected", true).apply()
        val splash = Robolectric.buildActivity(ActivitySplashScreen::class.java).setup().get()
        idle(3)
        AppPreferences.setShowAds(false)
        splash.binding!!.btnNext.performClick()
        assertTrue(splash.isFinishing)
        assertEquals("ar", AppPreferences.getLanguage())
    }

    @Test
    fun privacyOpensItsLinkOrToastsWhenNothingCan() {
        val splash = Robolectric.buildActivity(ActivitySplashScreen::class.java).setup().get()
        splash.binding!!.txtTerms.performClick()
        // By default Robolectric does not check whether an intent resolves, so the ACTION_VIEW
        // start is simply recorded.
        assertEquals(Intent.ACTION_VIEW, shadowOf(splash).nextStartedActivity.action)
        // From here on, a start that no activity can handle throws ActivityNotFoundException, as
        // on a device with no viewer, so the privacy click reaches its not-supported toast.
        shadowOf(app).checkActivities(true)
        splash.binding!!.tvPrivacy.performClick()
        assertEquals(app.getString(R.string.document_not_supported), ShadowToast.getTextOfLatestToast())
    }
}
