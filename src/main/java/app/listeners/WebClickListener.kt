/*
 * Handles the web mirroring screen's clicks, with the integer given at construction choosing
 * between sharing the URL, starting or stopping mirroring, copying the URL and leaving. The
 * mirroring toggle reads the activity's captureService and its session. On start it either hands
 * off to showStartDialog when ads are enabled, or checks Wi-Fi and asks Android for screen-capture
 * consent. That consent comes back to the activity under request code 1, so everything after
 * consent happens there, not in this class.
 */
package app.listeners

import analytics.Analytics
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.view.View
import android.widget.Toast
import app.ui.binding.ActivityWebBinding as WebBinding
import app.settings.AppPreferences
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.WebActivity
import app.settings.AppSession

class WebClickListener(
    private val activity: WebActivity,
    private val clickType: Int
) : View.OnClickListener {
    /**
     * The suppression covers startActivityForResult, which AndroidX marks deprecated in favour of
     * the activity result APIs.
     */
    @Suppress("DEPRECATION")
    override fun onClick(view: View) {
        var urlText: String
        when (clickType) {
            0 -> {
                // Shares whatever the URL field holds, even an empty string, through a chooser.
                urlText = (activity.binding!! as WebBinding).urlText.text.toString()
                val sendIntent = Intent().also {
                    it.action = Intent.ACTION_SEND
                    it.putExtra(Intent.EXTRA_TEXT, urlText)
                    it.type = "text/plain"
                }
                val shareIntent = Intent.createChooser(sendIntent, "Share via")
                activity.startActivity(shareIntent)
            }

            1 -> {
                if (activity.captureService != null) {
                    // An active session is stopped in this order: the MediaProjection is stopped
                    // and cleared, then the service's capture, then the UI is refreshed.
                    if (activity.captureService!!.session.isActive) {
                        activity.mediaProjection?.stop()
                        activity.mediaProjection = null
                        activity.captureService?.stopCapture()
                        activity.updateUi()
                    } else {
                        if (AppSession.getInstance() != null)
                            Analytics.logEvent(
                                activity.screenName,
                                "WebMirroring_startMirroring"
                            )
                        // With ads enabled, the start is handed entirely to showStartDialog, and
                        // the Wi-Fi check and consent request are skipped.
                        if (AppPreferences.isShowAds()) {
                            activity.showStartDialog()
                        } else if (activity.captureService!!.session.isActive) {
                            if (activity.captureService!!.session.isActive) {
                                activity.captureService?.stopCapture()
                            }
                        } else if (activity.isWifiConnected(activity)) {
                            activity.mediaProjectionManager =
                                activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
                            val intent =
                                activity.mediaProjectionManager!!.createScreenCaptureIntent()
                            activity.startActivityForResult(
                                intent,
                                1
                            )
                        } else {
                            // Without Wi-Fi the dialog is shown and the UI refreshed, and no
                            // capture is requested.
                            activity.showWifiDialog(activity)
                            activity.updateUi()
                        }
                    }
                } else {
                    // With no service yet, the same start flow runs: log, then the ads dialog, or
                    // else the Wi-Fi check and consent request.
                    if (AppSession.getInstance() != null)
                        Analytics.logEvent(
                            activity.screenName,
                            "WebMirroring_startMirroring"
                        )
                    if (AppPreferences.isShowAds()) {
                        activity.showStartDialog()
                    } else if (activity.captureService != null) {
                        if (activity.captureService!!.session.isActive) {
                            activity.captureService?.stopCapture()
                        }
                    } else if (activity.isWifiConnected(activity)) {
                        activity.mediaProjectionManager =
                            activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
                        val intent =
                            activity.mediaProjectionManager!!.createScreenCaptureIntent()
                        activity.startActivityForResult(
                            intent,
                            1
                        )
                    } else {
                        activity.showWifiDialog(activity)
                        activity.updateUi()
                    }
                }
            }

            2 -> {
                urlText = (activity.binding!! as WebBinding).urlText.text.toString()
                // An empty field gets a toast asking to run the server, so an empty string never
                // reaches the clipboard.
                if (urlText.isEmpty()) {
                    Toast.makeText(
                        activity,
                        activity.resources.getString(R.string.please_run_server),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    urlText = (activity.binding!! as WebBinding).urlText.text.toString()
                    val clipboardManager =
                        activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // The clip, labelled text, replaces whatever the clipboard held.
                    clipboardManager.setPrimaryClip(
                        ClipData.newPlainText("text", urlText)
                    )
                    Toast.makeText(
                        activity,
                        activity.resources.getString(R.string.text_copied),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            else -> {
                // Any other code logs the back event and finishes with no confirmation.
                if (AppSession.getInstance() != null) Analytics.logEvent(
                    activity.screenName,
                    "WebMirroring_back"
                )
                activity.finish()
            }
        }
    }
}
