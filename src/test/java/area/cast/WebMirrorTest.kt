/*
 * Tests the browser-mirroring screen against a real CaptureService bound through Robolectric.
 * Start asks for screen-capture consent, and a granted result must start the service, whose server
 * then shows its loopback URL. Opening the stream marks a client as connected. Copy and share act
 * on that URL, and a second start click stops the server and session. Without Wi-Fi, start only
 * shows a dialog.
 */
package area.cast

import android.app.Activity
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import app.mirror.CaptureBinder
import app.settings.AppPreferences
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.core.webcasting.CaptureService
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.WebActivity
import app.ui.binding.ActivityWebBinding
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WebMirrorTest {
    @Test
    fun startServesTheScreenAndShowsTheBrowser() {
        val app = RuntimeEnvironment.getApplication()
        CastEnv.wifiOnLoopback()
        // The service is created directly and its binder is registered for bindService. The
        // activity then binds to this same instance, so the test can read its server and session.
        val service = Robolectric.buildService(CaptureService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, CaptureService::class.java), CaptureBinder(service))
        val controller = Robolectric.buildActivity(WebActivity::class.java).create()
        AppPreferences.setShowAds(false)
        val activity = controller.start().resume().get()
        shadowOf(Looper.getMainLooper()).idle()
        val b = activity.binding as ActivityWebBinding

        // Any running capture is stopped first, because start toggles and the next click must
        // begin mirroring rather than end it.
        service.stopCapture()
        b.start.performClick()
        // The consent request goes out with request code 1. Returning RESULT_OK with an empty
        // intent plays the user's acceptance.
        val consent = shadowOf(activity).nextStartedActivityForResult
        assertEquals(1, consent.requestCode)
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, Intent())
        assertEquals(CaptureService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        // One second of looper time lets the status views pick up the server's port.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("http://127.0.0.1:${service.server.port}", b.serverStatus.text.toString())
        assertEquals(activity.getString(R.string.client_not_connected), b.clientStatus.text.toString())

        // A real HTTP request to the stream path. The 200 reply plus one idle pass must switch the
        // client status to connected, showing the client's address.
        val stream = URL("http://127.0.0.1:${service.server.port}/stream").openConnection() as HttpURLConnection
        assertEquals(200, stream.responseCode)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.client_connected, "127.0.0.1"), b.clientStatus.text.toString())

        // Copy must put the exact server URL on the clipboard and show the copied toast.
        b.copy.performClick()
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text
        assertEquals(b.serverStatus.text.toString(), clip.toString())
        assertEquals(activity.getString(R.string.text_copied), ShadowToast.getTextOfLatestToast())
        b.share.performClick()
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivity.action)

        // A second click stops both the server and the capture session and resets the button
        // label.
        b.start.performClick()
        assertTrue(!service.server.isAlive && !service.session.isActive)
        assertEquals(activity.getString(R.string.start_mirrorng), b.start.text.toString())
    }

    @Test
    fun withoutWifiStartOffersWifiSettings() {
        val controller = Robolectric.buildActivity(WebActivity::class.java).create()
        AppPreferences.setShowAds(false)
        val activity = controller.start().resume().get()
        (activity.binding as ActivityWebBinding).start.performClick()
        // With no network, start shows a dialog and must not ask for capture consent.
        assertTrue(ShadowDialog.getLatestDialog()!!.isShowing)
        assertEquals(null, shadowOf(activity).nextStartedActivityForResult)
    }
}
