/*
 * Covers the screens that route the user onward: the hub in ScreenMirroringActivity, its
 * permission check before web cast, the intro and picker steps in DirectMirroringActivity, and the
 * site tiles and search in BrowserSocialActivity. Each click is checked through the Intent the
 * activity's shadow recorded. The started helper removes that Intent as it reads it, so each click
 * is read once, and null means nothing was started. Ads are switched off after create and before
 * start and resume, in the three tests that build the activity step by step.
 */
package area.cast

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import app.settings.AppPreferences
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.BrowserSocialActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.DirectMirroringActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.HomeScreenActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.PickCastDeviceActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.ScreenMirroringActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.WebActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.casting.WebBrowserActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.mediafiles.AllImagesActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.mediafiles.GetVideosActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.onboardingscreen.IntroActivity
import bindings.ScreenMirroringBinding
import app.ui.binding.ConstraintLayoutBinding
import app.ui.binding.SearchBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MirroringScreensTest {
    /**
     * nextStartedActivity removes and returns the oldest recorded Intent, so calls line up one to
     * one with the clicks before them.
     */
    private fun <T : android.app.Activity> started(activity: T) = shadowOf(activity).nextStartedActivity

    @Test
    fun screenMirroringHubOpensEachCastKind() {
        val app = RuntimeEnvironment.getApplication()
        // Notification and media permissions are granted up front so the hub's buttons open their
        // screens; the next test leaves them out to see the other branch.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val controller = Robolectric.buildActivity(ScreenMirroringActivity::class.java).create()
        // Ads are turned off between create and the remaining lifecycle steps, so the clicks below
        // are checked against their target screens directly.
        AppPreferences.setShowAds(false)
        val activity = controller.start().resume().get()
        val b = activity.binding

        b.imgHowToCast.performClick()
        // How-to-cast shows a dialog and starts no activity, so started is not called for it.
        assertTrue(ShadowDialog.getLatestDialog()!!.isShowing)
        b.ivScreenMirroring.performClick()
        // Screen mirroring opens the system cast settings by action string, not by component.
        assertEquals("android.settings.CAST_SETTINGS", started(activity).action)
        b.cvWebCast.performClick()
        assertEquals(WebActivity::class.java.name, started(activity).component!!.className)
        b.imgImageCast.performClick()
        assertEquals(AllImagesActivity::class.java.name, started(activity).component!!.className)
        b.imgVideoCast.performClick()
        assertEquals(GetVideosActivity::class.java.name, started(activity).component!!.className)
        b.ivBack.performClick()
        // Back opens HomeScreenActivity and carries the extra "show" set to "show".
        val home = started(activity)
        assertEquals(HomeScreenActivity::class.java.name, home.component!!.className)
        assertEquals("show", home.getStringExtra("show"))
    }

    /**
     * No permissions are granted here, so web cast must start nothing and show a dialog instead.
     */
    @Test
    fun webCastAsksForNotificationsFirst() {
        val controller = Robolectric.buildActivity(ScreenMirroringActivity::class.java).create()
        AppPreferences.setShowAds(false)
        val activity = controller.start().resume().get()
        activity.binding.cvWebCast.performClick()
        // null from nextStartedActivity shows that the click started no activity at all.
        assertEquals(null, started(activity))
        assertTrue(ShadowDialog.getLatestDialog()!!.isShowing)
    }

    /**
     * The first image opens IntroActivity. The yes button opens PickCastDeviceActivity with
     * isFromMirroring set to true and finishes this screen.
     */
    @Test
    fun directMirroringStartsThePickerWithoutAds() {
        val controller = Robolectric.buildActivity(DirectMirroringActivity::class.java).create()
        AppPreferences.setShowAds(false)
        val activity = controller.start().resume().get()
        // binding is cast to ConstraintLayoutBinding, so the test fails with a cast error if the
        // activity holds another binding type.
        val b = activity.binding as ConstraintLayoutBinding
        b.imageFirst.performClick()
        assertEquals(IntroActivity::class.java.name, started(activity).component!!.className)
        b.yesBtn.performClick()
        val pick = started(activity)
        assertEquals(PickCastDeviceActivity::class.java.name, pick.component!!.className)
        assertTrue(pick.getBooleanExtra("isFromMirroring", false))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun browserTilesOpenTheirSitesAndSearchGoesToGoogle() {
        val activity = Robolectric.buildActivity(BrowserSocialActivity::class.java).setup().get()
        val b = activity.binding
        b.rltiktok.performClick()
        // A site tile opens WebBrowserActivity and passes the site's address in the "URL" extra,
        // which WebBrowserActivity loads on setup.
        val site = started(activity)
        assertEquals(WebBrowserActivity::class.java.name, site.component!!.className)
        assertEquals("https://www.tiktok.com/", site.getStringExtra("URL"))
        b.searchInput.setText("cast tv")
        // The expected search Intent encodes the typed space as %20 in the query parameter.
        val search = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com/search?q=cast%20tv"))
        // Registers an activity that handles the search Intent, so the Intent resolves in this
        // test's package manager.
        shadowOf(activity.packageManager).addResolveInfoForIntent(search, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" }
        })
        b.searchBtn.performClick()
        // Only the data URI is compared, so the test does not fix the action or the target
        // package.
        assertEquals(search.data, started(activity).data)
    }
}
