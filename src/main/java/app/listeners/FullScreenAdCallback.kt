/*
 * Handles the full-screen ad lifecycle for several screens and, once an ad closes, performs the
 * action that screen was waiting for. The kind passed with owner selects both the branch and the
 * cast, so owner must be the activity that kind names, or the cast throws ClassCastException. Most
 * branches clear the owner's ad field and then navigate, open the cast settings or start screen
 * capture. A failed show for kinds 1, 3, 4 and 5 goes through the dismissal path. Kind 2 sets
 * isAdShown, which SplashRemoteConfigTask kind 0 reads to decide whether to go on without an ad.
 */
package app.listeners

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.provider.Settings
import android.widget.Toast
import base.BaseActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.ActivitySplashScreen
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.DirectMirroringActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.NewSplashScreenActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.PickCastDeviceActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.ScreenMirroringActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.WebActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.whiteboard.WhiteboardActivity

// kind tells which screen owns the ad: 0 ActivitySplashScreen, 1 DirectMirroringActivity,
// 2 NewSplashScreenActivity, 3 ScreenMirroringActivity, 4 WebActivity, otherwise WhiteboardActivity
class FullScreenAdCallback(val owner: BaseActivity<*>, val kind: Int) : FullScreenContentCallback() {

    /**
     * Kinds 1, 3, 4 and 5 ignore clicks; the splash kinds and any unlisted value fall through to
     * the SDK's callback.
     */
    override fun onAdClicked() {
        when (kind) {
            1,3,4,5 -> {}
            else -> super.onAdClicked()
        }
    }

    override fun onAdDismissedFullScreenContent() {
        when (kind) {
            // Clears the rewarded ad, opens PickCastDeviceActivity marked as coming from mirroring
            // and not from videos or images, and finishes the owner after the start call.
            1-> {
                (owner as DirectMirroringActivity).rewardedInterstitialAd = null
                val newIntent = Intent(owner, PickCastDeviceActivity::class.java)
                newIntent.putExtra("isFromMirroring", true)
                newIntent.putExtra("isFromVideos", false)
                newIntent.putExtra("isFromImages", false)
                // Intent(newIntent) copies the intent together with its extras, so the started
                // intent carries all three flags.
                owner.startActivity(Intent(newIntent))
                owner.finish()
            }
            // The splash screen marks the ad as requested before it navigates, and unlike kind 2
            // it does not finish itself here.
            0-> {
                (owner as ActivitySplashScreen).appOpenAd = null
                owner.isAdRequested = true
                owner.navigateToNextScreen()
            }
            2-> {
                (owner as NewSplashScreenActivity).appOpenAd = null
                // isAdShown is set before navigation, so a pending SplashRemoteConfigTask with
                // kind 0 then skips proceedWithoutAd.
                owner.isAdShown = true
                owner.navigateNext()
                owner.finish()
            }
            3-> {
                // If no app handles the cast settings action, startActivity throws
                // ActivityNotFoundException and a toast is shown instead; the ad is cleared in
                // both cases.
                try {
                    (owner as ScreenMirroringActivity).startActivity(Intent(Settings.ACTION_CAST_SETTINGS))
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(owner, owner.resources.getString(R.string.casting_not_supported), Toast.LENGTH_SHORT).show()
                }
                (owner as ScreenMirroringActivity).rewardedInterstitialAd = null
            }
            // A streaming service is stopped. With Wi-Fi connected, an idle service or a missing
            // service leads to a screen-capture permission request with request code 1, whose
            // result arrives in the activity's onActivityResult. An idle service without Wi-Fi
            // does nothing, and a missing service without Wi-Fi shows the Wi-Fi dialog.
            4-> {
                val webActivity = owner as WebActivity
                if (webActivity.captureService != null) {
                    if (webActivity.captureService!!.state.isStreaming) {
                        if (webActivity.captureService != null) {
                            webActivity.captureService?.stop()
                        }
                    } else {
                        if (webActivity.isWifiConnected(webActivity)) {
                            webActivity.mediaProjectionManager = webActivity.getSystemService(
                                Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
                            webActivity.startActivityForResult(
                                webActivity.mediaProjectionManager!!.createScreenCaptureIntent(),
                                1
                            )
                        }
                    }
                } else {
                    if (!webActivity.isWifiConnected(webActivity)) {
                        webActivity.showWifiDialog(webActivity)
                        webActivity.updateUi()
                        // Returning here skips the clearing of rewardedInterstitialAd below, so on
                        // this path the ad field keeps its value.
                        return
                    } else {
                        webActivity.mediaProjectionManager = webActivity.getSystemService(
                            Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
                        webActivity.startActivityForResult(
                            webActivity.mediaProjectionManager!!.createScreenCaptureIntent(),
                            1
                        )
                    }
                }
                webActivity.rewardedInterstitialAd = null
            }
            else -> {
                // Kind 5 and any value not matched above land here, so the owner must be a
                // WhiteboardActivity.
                try {
                    (owner as WhiteboardActivity).startActivity(Intent(Settings.ACTION_CAST_SETTINGS))
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(owner, owner.resources.getString(R.string.casting_not_supported), Toast.LENGTH_SHORT).show()
                }
                (owner as WhiteboardActivity).rewardedInterstitialAd = null
            }
        }
    }

    /**
     * Only the rewarded-interstitial kinds drop their ad when showing fails, and then still take
     * the step that a dismissed ad takes. Kinds 0 and 2 leave appOpenAd as it is and do not
     * navigate from here.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        when (kind) {
            1 -> {
                (owner as DirectMirroringActivity).rewardedInterstitialAd = null
            }
            3 -> {
                (owner as ScreenMirroringActivity).rewardedInterstitialAd = null
            }
            4 -> {
                (owner as WebActivity).rewardedInterstitialAd = null
            }
            5 -> {
                (owner as WhiteboardActivity).rewardedInterstitialAd = null
            }
            else -> return super.onAdFailedToShowFullScreenContent(adError)
        }
        onAdDismissedFullScreenContent()
    }

    override fun onAdShowedFullScreenContent() {}

    /**
     * Only the two splash kinds forward impressions to the SDK callback; every other kind does
     * nothing.
     */
    override fun onAdImpression() {
        when (kind) {
            0 -> super.onAdImpression()
            2 -> super.onAdImpression()
        }
    }
}
