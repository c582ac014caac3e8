/*
 * Fakes a connected Wi-Fi network so the screens' ad requests run and come back with no fill, then
 * checks that each screen still works. Each test first resets AppPreferences, then builds its
 * screen and idles the main looper so the ad callbacks have finished before anything is asserted.
 */
package area.premium

import android.Manifest.permission.POST_NOTIFICATIONS
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.provider.Settings
import android.view.View
import app.settings.AppPreferences
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.ActivitySplashScreen
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.HomeScreenActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.InAPPActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.LanguagesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkInfo
import java.time.Duration

/** The ads helpers every screen calls run to their no-fill branches and leave the screen usable. */
@RunWith(RobolectricTestRunner::class)
class AdsNoFillTest {
    /**
     * Clearing the static prefs and building a new AppPreferences on the test application gives
     * each test default preferences before any screen reads them. With those defaults the ads flag
     * reads true.
     */
    @Before
    fun freshPrefs() {
        AppPreferences.prefs = null
        AppPreferences(RuntimeEnvironment.getApplication())
    }

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Sets a connected Wi-Fi NetworkInfo as the active network, so connectivity checks in the
     * screens report online.
     */
    private fun online() = shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
        ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
    )

    @Test
    fun homeNativeAdWithNoFillTakesTheAdRowAwayAndTheMenuWorks() {
        online()
        // The permission is already held when Home starts.
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(AppPreferences.isShowAds())
        // After no fill, the ad row is both GONE and empty, yet the audio button still opens the
        // paywall.
        assertEquals(View.GONE, home.binding!!.rvAll.visibility)
        assertEquals(0, home.binding!!.rvAll.childCount)
        home.binding!!.imgAudio.performClick()
        assertEquals(InAPPActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun splashNativePreloadAndInterstitialWithNoFillMoveOn() {
        online()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5b1f0e2c9a7d4e61")
        val splash = Robolectric.buildActivity(ActivitySplashScreen::class.java).setup().get()
        // Three seconds of looper time let the splash's timed work and its ad loads finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // splash_ad_show is forced false with a synchronous commit, so the value is stored before
        // next is clicked.
        AppPreferences.prefs!!.edit().putBoolean("splash_ad_show", false).commit()
        splash.binding!!.btnNext.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LanguagesActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        // The native preload logs exactly one failure under NativeAdTest, and nothing else.
        assertEquals(listOf("Preloading Failed: No fill."), ShadowLog.getLogsForTag("NativeAdTest").map { it.msg })
    }
}
