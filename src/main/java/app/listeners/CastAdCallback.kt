/*
 * Sends the user on to the next screen once a full-screen ad closes or fails to show. The mode
 * picks the host screen, and for video casting the state of the selected cast device picks the
 * target. Each branch casts the host to its concrete activity and sets that activity's stored ad
 * field to null. The failure path clears the ad and then reuses the dismissal path, so both end
 * with the same navigation.
 */
package app.listeners

import android.content.Intent
import base.BaseActivity
import com.connectsdk.device.ConnectableDevice
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.HomeScreenActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.PickCastDeviceActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.VideoCastActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.mediafiles.GetVideosActivity

/**
 * Full-screen ad callback. Mode 0 serves [HomeScreenActivity] (mirroring),
 * any other mode serves [GetVideosActivity] (video casting).
 */
class CastAdCallback(
    val position: Int,
    val mode: Int,
    val host: BaseActivity<*>
) : FullScreenContentCallback() {

    override fun onAdClicked() {}

    override fun onAdDismissedFullScreenContent() {
        when (mode) {
            0 -> {
                // Mode 0 requires a HomeScreenActivity host; any other host makes this cast throw
                // ClassCastException.
                val interHost = host as HomeScreenActivity
                interHost.rewardedInterstitialAd = null
                // The picker opens marked as coming from mirroring, with the position passed under
                // "imagePosition".
                interHost.startActivity(
                    Intent(
                        Intent(interHost, PickCastDeviceActivity::class.java)
                            .putExtra("isFromVideos", false)
                            .putExtra("isFromImages", false)
                            .putExtra("isFromMirroring", true)
                            .putExtra("isFromHome", false)
                            .putExtra("imagePosition", position)
                    )
                )
            }

            else -> {
                // Any nonzero mode requires a GetVideosActivity host, or this cast throws
                // ClassCastException.
                val rewardedHost = host as GetVideosActivity
                // The device is read from a shared field on PickCastDeviceActivity, so it is
                // whatever that screen last stored there.
                val device: ConnectableDevice? = PickCastDeviceActivity.selectedDevice
                if (device == null) {
                    rewardedHost.startActivity(
                        Intent(rewardedHost, PickCastDeviceActivity::class.java)
                            .putExtra("isFromVideos", true)
                            .putExtra("isFromMirroring", false)
                            .putExtra("isFromImages", false)
                            .putExtra("currentVideoPosition", position)
                    )
                } else {
                    // A connected device goes straight to casting; a stored but disconnected one
                    // sends the user back to the picker. For example, position 3 with a connected
                    // device opens VideoCastActivity with currentVideoPosition 3.
                    if (device.isConnected) {
                        rewardedHost.startActivity(
                            Intent(rewardedHost, VideoCastActivity::class.java)
                                .putExtra("isFromVideos", true)
                                .putExtra("isFromMirroring", false)
                                .putExtra("isFromImages", false)
                                .putExtra("currentVideoPosition", position)
                        )
                    } else {
                        rewardedHost.startActivity(
                            Intent(rewardedHost, PickCastDeviceActivity::class.java)
                                .putExtra("isFromVideos", true)
                                .putExtra("isFromMirroring", false)
                                .putExtra("isFromImages", false)
                                .putExtra("currentVideoPosition", position)
                        )
                    }
                }
                // Every video branch reaches this line, so the ad is cleared after the next screen
                // has been started.
                rewardedHost.rewardedAd = null
            }
        }
    }

    /**
     * On a failed show the ad is dropped and the screen that a dismissed ad opens is opened.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        when (mode) {
            0 -> {
                (host as HomeScreenActivity).rewardedInterstitialAd = null
            }

            else -> {
                (host as GetVideosActivity).rewardedAd = null
            }
        }
        // On this path the ad field is set to null a second time, which changes nothing.
        onAdDismissedFullScreenContent()
    }

    /**
     * Impression, display and click events trigger no action; only dismissal and show failure lead
     * to navigation.
     */
    override fun onAdImpression() {}
    override fun onAdShowedFullScreenContent() {}
}
