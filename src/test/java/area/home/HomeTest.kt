/*
 * Robolectric tests of the home screen. Each test grants the permissions it needs, builds the
 * activity and idles the main looper so startup work settles, and only then fixes the ads flag. It
 * clicks bound views and inspects the next started intent, the latest dialog or the last
 * permission request. The picked cast device is static, so it is reset after every test.
 */
package area.home

import android.Manifest.permission.POST_NOTIFICATIONS
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.READ_MEDIA_VIDEO
import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import area.cast.CastEnv
import app.settings.AppPreferences
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.ActivitySettings
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.HomeScreenActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.InAPPActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.PickCastDeviceActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.ScreenMirroringActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.mediafiles.AllImagesActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.mediafiles.GetVideosActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.whiteboard.WhiteboardActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /** Home after its billing answer, with SHOW_ADS then set as the test needs. */
    private fun home(showAds: Boolean, vararg granted: String): HomeScreenActivity {
        // Permissions are granted before the activity is built. The tests that grant no
        // POST_NOTIFICATIONS expect a notification prompt as the latest dialog right after setup.
        shadowOf(app).grantPermissions(*granted)
        val activity = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The flag is set after idling, so the value the test chooses is the one later clicks see.
        AppPreferences.setShowAds(showAds)
        return activity
    }

    /**
     * Robolectric's nextStartedActivity removes the intent it returns, so each call yields the
     * next one started.
     */
    private fun started(activity: HomeScreenActivity) = shadowOf(activity).nextStartedActivity

    private fun dialog(): AlertDialog = ShadowAlertDialog.getLatestAlertDialog()

    /**
     * The !! makes the test fail at once if the dialog lacks that view.
     */
    private fun click(dialog: AlertDialog, id: Int) = dialog.findViewById<View>(id)!!.performClick()

    @After
    fun forgetDevice() {
        // Clears the static device so a connection made by one test cannot change the dialogs
        // shown in the next.
        PickCastDeviceActivity.selectedDevice = null
    }

    @Test
    fun opensUnpaidWithPremiumIcon() {
        // The stored flag is false, yet after startup isShowAds reads true and the premium icon is
        // visible.
        app.getSharedPreferences("THUMBNAIL", Context.MODE_PRIVATE).edit().putBoolean("SHOW_ADS", false).commit()
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
        val activity = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(AppPreferences.isShowAds())
        assertEquals(View.VISIBLE, activity.binding!!.imgAudio.visibility)
        assertTrue(activity.binding!!.cvAll.isShown && activity.binding!!.cvVideos.isShown)
    }

    @Test
    fun menuButtonsOpenTheirScreens() {
        val activity = home(true, POST_NOTIFICATIONS)
        val b = activity.binding!!
        b.imgAudio.performClick(); assertEquals(InAPPActivity::class.java.name, started(activity).component!!.className)
        b.cvDocs.performClick(); assertEquals(ScreenMirroringActivity::class.java.name, started(activity).component!!.className)
        b.imgAll.performClick(); assertEquals(ActivitySettings::class.java.name, started(activity).component!!.className)
        b.cvAudio.performClick(); assertEquals(WhiteboardActivity::class.java.name, started(activity).component!!.className)
    }

    @Test
    fun videoWithStorageGrantedOpensVideos() {
        val activity = home(true, POST_NOTIFICATIONS, READ_MEDIA_IMAGES, READ_MEDIA_VIDEO)
        activity.binding!!.cvVideos.performClick()
        val intent = started(activity)
        assertEquals(GetVideosActivity::class.java.name, intent.component!!.className)
        // The default of true would reveal a missing extra, so reading false shows the extra was
        // set.
        assertFalse(intent.getBooleanExtra("isFromHome", true))
    }

    @Test
    fun imageWithoutStorageAsksThenOpensImagesOnceGranted() {
        val activity = home(true, POST_NOTIFICATIONS)
        activity.binding!!.cvAll.performClick()
        // Without media permission, tapping images shows a prompt. Its allow button requests
        // permission with code 102.
        click(dialog(), R.id.btnAllow)
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(102, request.requestCode)
        assertTrue(request.requestedPermissions.contains(READ_MEDIA_IMAGES))
        shadowOf(app).grantPermissions(READ_MEDIA_IMAGES, READ_MEDIA_VIDEO)
        // The grant results are reported as 0 for both permissions, and once they arrive the
        // images screen opens.
        activity.onRequestPermissionsResult(102, request.requestedPermissions, intArrayOf(0, 0))
        assertEquals(AllImagesActivity::class.java.name, started(activity).component!!.className)
    }

    @Test
    fun deniedStorageComesBackAs99WithToastAndSettingsDialog() {
        val activity = home(true, POST_NOTIFICATIONS)
        // onActivityResult is not public, so it is reached through reflection. Request 99 with
        // result 0 produces a toast and a dialog.
        HomeScreenActivity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
            .apply { isAccessible = true }.invoke(activity, 99, 0, null)
        assertEquals(app.getString(R.string.permission_not_granted), ShadowToast.getTextOfLatestToast())
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val settings = shadowOf(activity).nextStartedActivityForResult
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.intent.action)
        // The dialog's positive button opens the app details settings for a result, again under
        // code 99.
        assertEquals(99, settings.requestCode)
    }

    @Test
    fun notificationPromptAllowRequestsPermission() {
        val activity = home(true)
        // With no notification permission, allow requests POST_NOTIFICATIONS alone under code 101.
        click(dialog(), R.id.btnAllow)
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(101, request.requestCode)
        assertEquals(POST_NOTIFICATIONS, request.requestedPermissions.single())
    }

    @Test
    fun notificationPromptWithRationaleOpensAppSettings() {
        // When the rationale flag is set, allow opens app settings and makes no permission
        // request.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(POST_NOTIFICATIONS, true)
        val activity = home(true)
        click(dialog(), R.id.btnAllow)
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", started(activity).action)
        assertNull(shadowOf(activity).lastRequestedPermission)
    }

    @Test
    fun notificationPromptCancelDismisses() {
        home(true)
        val prompt = dialog()
        click(prompt, R.id.btnCancel)
        assertFalse(prompt.isShowing)
    }

    @Test
    fun pickedTvReadsConnectedUntilDisconnected() {
        // A fake TV is placed on the loopback network. Connecting goes through the dialog, a
        // 5-second wait, the picker and its first row, and after 4 seconds the picker returns to
        // home.
        CastEnv.wifiOnLoopback()
        CastEnv.tvs("Living Room@127.0.0.1/DLNA")
        val activity = home(true, POST_NOTIFICATIONS)
        activity.binding!!.imgVideos.performClick()
        click(dialog(), R.id.yesButton)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        val picker = Robolectric.buildActivity(PickCastDeviceActivity::class.java, started(activity)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        picker.binding!!.recyclerView.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(HomeScreenActivity::class.java.name, shadowOf(picker).nextStartedActivity.component!!.className)

        activity.binding!!.imgVideos.performClick()
        // While connected, the dialog names the device, and choosing yes clears the selected
        // device.
        assertEquals("Living Room", dialog().findViewById<TextView>(R.id.txtDeviceName)!!.text.toString())
        click(dialog(), R.id.yesButton)
        assertNull(PickCastDeviceActivity.selectedDevice)
        activity.binding!!.imgVideos.performClick()
        // After disconnecting, the same button in the dialog reads as the connect label again.
        assertEquals(app.getString(R.string.connect_device), dialog().findViewById<TextView>(R.id.yesButton)!!.text.toString())
    }

    @Test
    fun connectWithAdsOnAndNoDeviceOffersPremium() {
        val activity = home(true, POST_NOTIFICATIONS)
        activity.binding!!.imgVideos.performClick()
        // With ads on and no device, the no button opens the paywall tagged "mirror".
        click(dialog(), R.id.noButton)
        val intent = started(activity)
        assertEquals(InAPPActivity::class.java.name, intent.component!!.className)
        assertEquals("mirror", intent.getStringExtra("inappscreen"))
    }

    @Test
    fun connectWithAdsOnAndNoAdFilledOpensPicker() {
        val activity = home(true, POST_NOTIFICATIONS)
        activity.binding!!.imgVideos.performClick()
        click(dialog(), R.id.yesButton)
        // Advancing the clock 5 seconds lets the pending step run, after which the picker opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        val intent = started(activity)
        assertEquals(PickCastDeviceActivity::class.java.name, intent.component!!.className)
        assertTrue(intent.getBooleanExtra("isFromMirroring", false))
    }

    @Test
    fun connectWithAdsOffOpensPicker() {
        val activity = home(false, POST_NOTIFICATIONS)
        // With ads off, the picker opens straight away with no dialog in between.
        activity.binding!!.imgVideos.performClick()
        val intent = started(activity)
        assertEquals(PickCastDeviceActivity::class.java.name, intent.component!!.className)
        assertTrue(intent.getBooleanExtra("isFromMirroring", false))
    }

    @Test
    fun backWithAdsOnAsksThenLeaves() {
        val activity = home(true, POST_NOTIFICATIONS)
        // With ads on, back only asks. The screen finishes only after the dialog's yes button.
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        click(dialog(), R.id.yesButton)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backWithAdsOffLeaves() {
        val activity = home(false, POST_NOTIFICATIONS)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
