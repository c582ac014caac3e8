/*
 * Counts the resume ad requests and failures logged under AppOpenAdManager as screens start. Fresh
 * preferences leave ads on unless a test turns them off. startScreen builds the success screen and
 * idles the looper so the request and its no-fill callback are both logged before the list is
 * read.
 */
package area.premium

import android.os.Looper
import app.settings.AppPreferences
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.ActivitySplashScreen
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.InAppSuccessActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** The resume app-open ad that MyApp's AppOpenManagerMTS asks for when the app comes to the front. */
@RunWith(RobolectricTestRunner::class)
class ResumeAdTest {
    @Before
    fun freshPrefs() {
        AppPreferences.prefs = null
        AppPreferences(RuntimeEnvironment.getApplication())
    }

    private fun startScreen(): InAppSuccessActivity {
        val screen = Robolectric.buildActivity(InAppSuccessActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    /**
     * Keeps only request and failure lines, so other messages under that tag don't change the
     * lists compared.
     */
    private fun requests() = ShadowLog.getLogsForTag("AppOpenAdManager").map { it.msg }.filter { it.startsWith("new Req") || it.startsWith("ad failed") }

    @Test
    fun onStartAsksForAResumeAdNoneLoadsAndTheScreenGoesOn() {
        val screen = startScreen()
        // Exactly one request is logged, then one no-fill failure, in that order, and the screen
        // stays open.
        assertEquals(listOf("new Req. gone.", "ad failed: No fill."), requests())
        assertFalse(screen.isFinishing)
    }

    @Test
    fun withAdsOffNoResumeAdIsAskedFor() {
        // Ads are turned off before the screen starts, so nothing is asked for or logged.
        AppPreferences.setShowAds(false)
        startScreen()
        assertEquals(emptyList<String>(), requests())
    }

    @Test
    fun theSplashAsksForNoResumeAd() {
        // Even with ads on, starting the splash logs no request.
        Robolectric.buildActivity(ActivitySplashScreen::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), requests())
    }
}
