/*
 * Drives the device-picker activity under Robolectric with Wi-Fi set up on loopback and a TV list
 * given to CastEnv. The first test checks the list shown, then taps a row and checks that the
 * chosen device is stored and the video cast screen opens with the video position. The second test
 * runs with no Wi-Fi set up and expects a dialog.
 */
package area.cast

import android.content.Intent
import android.os.Looper
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.PickCastDeviceActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.VideoCastActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PickCastTest {
    @Test
    fun listsTvsByNameAndOpensVideoCastAfterTap() {
        CastEnv.wifiOnLoopback()
        // Three entries, two of them identical. The expected list has two names, so the duplicate
        // is dropped. "bedroom TV" comes before "Living Room" even though a plain code-point order
        // would put the capital L first.
        CastEnv.tvs("Living Room@127.0.0.1/DLNA;bedroom TV@127.0.0.1/Cast;Living Room@127.0.0.1/DLNA")
        val intent = Intent().putExtra("isFromVideos", true).putExtra("currentVideoPosition", 2)
        val activity = Robolectric.buildActivity(PickCastDeviceActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("bedroom TV", "Living Room"), activity.currentDevices.map { it.friendlyName })

        activity.binding!!.recyclerView.getChildAt(0).performClick()
        assertEquals("bedroom TV", PickCastDeviceActivity.selectedDevice!!.friendlyName)
        // The started activity is checked only after four seconds of looper time, so any delayed
        // switch to the cast screen has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(VideoCastActivity::class.java.name, next.component!!.className)
        assertEquals(2, next.getIntExtra("currentVideoPosition", 0))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutWifiOffersWifiSettings() {
        Robolectric.buildActivity(PickCastDeviceActivity::class.java).setup()
        // With no Wi-Fi set up, the activity must show a dialog within seven seconds of looper
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
        assertTrue(ShadowDialog.getLatestDialog()!!.isShowing)
    }
}
