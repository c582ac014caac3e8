/*
 * Robolectric tests cover the screens after the launcher: NewSplashScreenActivity,
 * LanguagesActivity, IntroActivity and WelcomeScreen. Each test starts from the fresh preferences
 * set in freshDevice, seeds any keys it needs, and builds one activity with setup(). It then
 * clicks binding views and checks stored keys, the applied locale, toasts and the next started
 * intent. languages() builds the language screen with or without the isFromSplash extra.
 * chooseAndContinue() clicks a row and Continue, then runs the pending main-looper tasks so the
 * route after Continue has happened before the asserts.
 */
package area.start

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import androidx.viewpager.widget.ViewPager
import app.settings.AppPreferences
import app.ui.binding.IntroBinding
import app.ui.binding.LanguagesBinding
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.HomeScreenActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.InAPPActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.LanguagesActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.NewSplashScreenActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.WelcomeScreen
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.onboardingscreen.IntroActivity
import app.ui.binding.ActivityWelcomeScreenBinding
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
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs get() = AppPreferences.prefs!!

    @Before
    fun freshDevice() {
        AppPreferences.prefs = app.getSharedPreferences("THUMBNAIL", Context.MODE_PRIVATE)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5b1f0e2c9a7d4e61")
    }

    /**
     * The extra must be in the intent given here, because setup() runs onCreate at once and a
     * later extra would not be seen there.
     */
    private fun languages(fromSplash: Boolean): LanguagesActivity = Robolectric.buildActivity(
        LanguagesActivity::class.java, Intent(app, LanguagesActivity::class.java).putExtra("isFromSplash", fromSplash)
    ).setup().get()

    private fun chooseAndContinue(activity: LanguagesActivity, position: Int) {
        val binding = activity.binding as LanguagesBinding
        // getChildAt counts laid-out rows, which match adapter positions here because the list
        // starts at the top. A row that is not laid out gives null, and the click then throws.
        binding.recyclerView.getChildAt(position).performClick()
        binding.btnContinue.performClick()
        // With ads on, Continue first loads the language interstitial; the load fails (no fill) and the route follows.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun newSplashCopiesTheConfigGathersConsentAndRoutes() {
        val splash = Robolectric.buildActivity(NewSplashScreenActivity::class.java).setup().get()
        // Moves the paused clock by 4 s so that delayed tasks up to that point have run before the
        // route is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertTrue(prefs.contains("splash_ad_show"))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(LanguagesActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("isFromSplash", false))
        // After the route, the fresh device holds the literal "no_lang", not a real language code.
        assertEquals("no_lang", prefs.getString("LANGUAGE_CODE", null))
        assertTrue(splash.isFinishing)
    }

    @Test
    fun languagesListsFourteenWithTheSavedOneChosen() {
        prefs.edit().putString("LANGUAGE_CODE", "fr").apply()
        val activity = languages(true)
        assertEquals(14, activity.languageItems.size)
        // Filtering to selected items and mapping to codes gives exactly ["fr"] only if the saved
        // language, and no other, is marked selected.
        assertEquals(listOf("fr"), activity.languageItems.filter { it.selected }.map { it.code })
        // Hidden when opened from the splash; the back test below opens the screen with
        // isFromSplash false and clicks it.
        assertEquals(android.view.View.GONE, (activity.binding as LanguagesBinding).ivback.visibility)
    }

    @Test
    fun continueFromSplashSavesAppliesAndOpensThePaywall() {
        val activity = languages(true)
        // On a fresh list, index 3 ends as "de"; index 0 is used in the tests where the language
        // does not matter.
        chooseAndContinue(activity, 3)
        assertEquals("de", prefs.getString("LANGUAGE_CODE", null))
        assertTrue(prefs.getBoolean("IsLanguageSelected", false))
        // Reads this activity's own configuration, so the locale must be applied to the running
        // activity, not only saved.
        assertEquals("de", activity.resources.configuration.locales[0].language)
        assertEquals(app.getString(R.string.language_applied), ShadowToast.getTextOfLatestToast())
        // No subscription_screen_show key was stored, and with it absent the route is the paywall;
        // the next test stores false and gets Home.
        assertEquals(InAPPActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun continueFromSplashWithoutThePaywallOpensHome() {
        prefs.edit().putBoolean("subscription_screen_show", false).apply()
        val activity = languages(true)
        chooseAndContinue(activity, 0)
        assertEquals(HomeScreenActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun continueWithAdsOffFinishesLanguages() {
        // Set before the build so the screen starts with ads off; only the finish is checked, not
        // which activity follows.
        AppPreferences.setShowAds(false)
        val activity = languages(true)
        chooseAndContinue(activity, 0)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backGoesHomeAndSystemBackWaitsForALanguage() {
        val activity = languages(false)
        // Called straight on the activity, so LanguagesActivity's own back handling decides; with
        // no language chosen it stays open.
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        (activity.binding as LanguagesBinding).ivback.performClick()
        assertEquals(HomeScreenActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun introPagesNextSkipAndGetStarted() {
        val activity = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        val binding = activity.binding as IntroBinding
        val pager = activity.findViewById<ViewPager>(R.id.screen_viewpager)!!
        assertEquals(4, pager.adapter!!.c())
        binding.btnNext.performClick()
        assertEquals(1, pager.currentItem)
        // Skip jumps to index 3, the last of the four pages, rather than one step, and Get Started
        // shows there.
        binding.tvSkip.performClick()
        assertEquals(3, pager.currentItem)
        assertEquals(android.view.View.VISIBLE, binding.btnGetStarted.visibility)
        binding.btnGetStarted.performClick()
        // The flag is read through the activity's adManager preferences, not through
        // AppPreferences.prefs.
        assertTrue(activity.adManager!!.prefs.getBoolean("check", false))
        assertEquals(HomeScreenActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun welcomeStartOpensLanguagesAndPrivacyItsLink() {
        val activity = Robolectric.buildActivity(WelcomeScreen::class.java).setup().get()
        val binding = activity.binding as ActivityWelcomeScreenBinding
        binding.tvprivacyPolicy.performClick()
        // nextStartedActivity removes the intent it returns, so the read after Start sees Start's
        // intent rather than the privacy link's.
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
        binding.start.performClick()
        assertEquals(LanguagesActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
