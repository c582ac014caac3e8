/*
 * Dispatches taps on the home screen's menu items, chosen by the mode each listener was built
 * with. Every branch first sends an analytics event named after the item, but only when
 * LanguageSetting already has an instance. It then opens the matching screen or asks the activity
 * for storage permission. The connect branch reads the free-mode flag and the device picked in
 * PickCastDeviceActivity. From those it chooses between the activity's connected and not-connected
 * callbacks and opening the picker.
 */
package app.listeners

import android.content.Intent
import android.util.Log
import android.view.View
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.ActivitySettings
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.HomeScreenActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.InAPPActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.PickCastDeviceActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.ScreenMirroringActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.whiteboard.WhiteboardActivity
import app.settings.LanguageSetting
import analytics.Analytics

class HomeMenuClickListener(
    private val activity: HomeScreenActivity,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                if (LanguageSetting.getInstance() != null) Analytics.sendEvent(activity.screenName, "Home_Subscription")
                activity.startActivity(Intent(activity, InAPPActivity::class.java))
            }
            1 -> {
                if (LanguageSetting.getInstance() != null) Analytics.sendEvent(activity.screenName, "Home_Video")
                // Request code 103 for video and 102 for images are the same values that
                // ScreenMirroringClickListener passes for its video and photo items.
                activity.requestStoragePermission(103)
            }
            2 -> {
                if (LanguageSetting.getInstance() != null) Analytics.sendEvent(activity.screenName, "Home_Image")
                activity.requestStoragePermission(102)
            }
            3 -> {
                if (LanguageSetting.getInstance() != null) Analytics.sendEvent(activity.screenName, "Home_Connect")
                val sharedPreferences = activity.preferenceManager
                // isFreeMode is compared with true, so a null value falls into the paid branch.
                // Free users are never sent to the picker: without a connected device they get
                // onDeviceNotConnected.
                if (sharedPreferences.isFreeMode == true) {
                    val selectedDevice = PickCastDeviceActivity.selectedDevice
                    if (selectedDevice != null) {
                        if (selectedDevice.isConnected) activity.onDeviceConnected() else activity.onDeviceNotConnected()
                    } else {
                        activity.onDeviceNotConnected()
                    }
                } else {
                    // Paid users with a connected device go straight on. Otherwise, whether no
                    // device was picked or the picked one is not connected, the picker opens
                    // flagged as coming from mirroring rather than from videos or images.
                    val selectedDevice = PickCastDeviceActivity.selectedDevice
                    if (selectedDevice != null) {
                        if (selectedDevice.isConnected) {
                            activity.onDeviceConnected()
                        } else {
                            val intent = Intent(activity, PickCastDeviceActivity::class.java)
                                .apply {
                                    putExtra("isFromMirroring", true)
                                    putExtra("isFromVideos", false)
                                    putExtra("isFromImages", false)
                                }
                            // Intent(intent) starts a copy of the intent built above, carrying the
                            // same target and extras.
                            activity.startActivity(Intent(intent))
                        }
                    } else {
                        val intent = Intent(activity, PickCastDeviceActivity::class.java)
                            .apply {
                                putExtra("isFromMirroring", true)
                                putExtra("isFromVideos", false)
                                putExtra("isFromImages", false)
                            }
                        activity.startActivity(Intent(intent))
                    }
                }
            }
            4 -> {
                // The "clickTest" debug line is logged on every screen cast tap, before the
                // analytics check.
                Log.d("clickTest", "screen cast")
                if (LanguageSetting.getInstance() != null) Analytics.sendEvent(activity.screenName, "Home_ScreenCast")
                activity.startActivity(Intent(activity, ScreenMirroringActivity::class.java))
            }
            5 -> {
                if (LanguageSetting.getInstance() != null) Analytics.sendEvent(activity.screenName, "Home_Settings")
                activity.startActivity(Intent(activity, ActivitySettings::class.java))
            }
            else -> {
                // Mode 6 and any other value not matched above land here and open
                // WhiteboardActivity.
                Log.d("clickTest", "whiteboard")
                if (LanguageSetting.getInstance() != null) Analytics.sendEvent(activity.screenName, "Home_WhiteBoard")
                activity.startActivity(Intent(activity, WhiteboardActivity::class.java))
            }
        }
    }
}
