/*
 * Runs the web mirroring screen. It inflates and checks its layout, loads a banner ad chosen by a
 * stored flag, and attaches listeners to its buttons. While the activity is started, it binds to
 * CaptureService through a single connection object. A granted screen-capture result starts that
 * service, then after a delay asks it to capture and refreshes the UI. updateUi reads the
 * service's server state (alive, host, port, client name, error) to show or hide the address, copy
 * and share controls and to switch the start button's label, and MirrorCallback client changes
 * rerun it.
 */
package com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import android.widget.ToggleButton
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.core.webcasting.CaptureService
import app.settings.AppPreferences
import app.settings.AppSession
import app.ads.AdLoaderHelper
import f.j_2
import g5.ServiceLauncher
import k2.CaptureServiceConnection
import app.mirror.MirrorCallback
import analytics.Analytics
import app.ui.binding.ActivityWebBinding
import app.ui.binding.RewardDialogBinding
import app.ui.binding.ShimmerBinding
import androidx.core.content.ContextCompat as h_2
import util.Log2 as ViewUtils
import androidx.viewbinding.ViewBinding
import base.BaseActivity
import listeners.CancelClickListener as DialogCancelListener
import app.listeners.DialogDismissListener
import app.listeners.WebClickListener
import app.listeners.WebDialogClickListener
import app.listeners.WifiSettingsClickListener

class WebActivity : BaseActivity<ViewBinding>(), MirrorCallback {
    /**
     * Used as both the event name and its value for the analytics event logged in onCreate.
     */
    val screenName = "WebMirroring_Screen"
    var rewardedInterstitialAd: RewardedInterstitialAd? = null

    /**
     * The layout is inflated with no parent and checked view by view. Views tested only with ==
     * null must exist but are not kept. Only ten child references plus the root reach
     * ActivityWebBinding.
     */
    override fun inflateBinding(): ActivityWebBinding {
        val view = layoutInflater.inflate(R.layout.activity_web, null, false)
        // id is reassigned before each lookup, so after an early return@run it still names the
        // view that failed. For example, if R.id.copy is absent, id stays R.id.copy and the
        // exception reports its resource name.
        var id = R.id.animation_view
        // Binds the required child views; the first missing one is reported below.
        run {
            if (ViewUtils.findChildViewById<LottieAnimationView>(id, view) == null) return@run
            id = R.id.bottom
            if (ViewUtils.findChildViewById<ConstraintLayout>(id, view) == null) return@run
            id = R.id.bottomLine
            val bottomLine = ViewUtils.findChildViewById<View>(id, view) ?: return@run
            id = R.id.clientStatus
            val clientStatus = ViewUtils.findChildViewById<TextView>(id, view) ?: return@run
            id = R.id.copy
            val copy = ViewUtils.findChildViewById<ImageView>(id, view) ?: return@run
            id = R.id.img_casting
            if (ViewUtils.findChildViewById<ImageView>(id, view) == null) return@run
            id = R.id.infomation
            if (ViewUtils.findChildViewById<LinearLayout>(id, view) == null) return@run
            id = R.id.ivback
            val ivback = ViewUtils.findChildViewById<ImageView>(id, view) ?: return@run
            id = R.id.llCopyShare
            if (ViewUtils.findChildViewById<LinearLayout>(id, view) == null) return@run
            id = R.id.one
            if (ViewUtils.findChildViewById<TextView>(id, view) == null) return@run
            id = R.id.rlBannerAd
            val rlBannerAd = ViewUtils.findChildViewById<RelativeLayout>(id, view) ?: return@run
            id = R.id.rlHeader
            if (ViewUtils.findChildViewById<RelativeLayout>(id, view) == null) return@run
            id = R.id.serverStatus
            val serverStatus = ViewUtils.findChildViewById<TextView>(id, view) ?: return@run
            id = R.id.serverStatusHeadline
            val serverStatusHeadline = ViewUtils.findChildViewById<TextView>(id, view) ?: return@run
            id = R.id.share
            val share = ViewUtils.findChildViewById<ImageView>(id, view) ?: return@run
            id = R.id.shimmerFrameLayout
            val shimmerView = ViewUtils.findChildViewById<View>(id, view) ?: return@run
            // The shimmer placeholder gets its own binding, whose shimmerLayout is passed to both
            // banner loaders in onCreate.
            val shimmerFrameLayout = ShimmerBinding.bind(shimmerView)
            id = R.id.start
            val start = ViewUtils.findChildViewById<AppCompatButton>(id, view) ?: return@run
            id = R.id.three
            if (ViewUtils.findChildViewById<TextView>(id, view) == null) return@run
            id = R.id.toggleButton
            if (ViewUtils.findChildViewById<ToggleButton>(id, view) == null) return@run
            id = R.id.two
            if (ViewUtils.findChildViewById<TextView>(id, view) == null) return@run
            // Returning here leaves the function, so the throw below is reached only when a lookup
            // failed. The cast assumes the inflated root is a ConstraintLayout.
            return ActivityWebBinding(
                view as ConstraintLayout,
                bottomLine,
                clientStatus,
                copy,
                ivback,
                rlBannerAd,
                serverStatus,
                serverStatusHeadline,
                share,
                shimmerFrameLayout,
                start
            )
        }
        // getResourceName turns the numeric id into its package:type/name form for a readable
        // message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The !! throws if the base class's binding is null, and the cast assumes it came from
     * inflateBinding above.
     */
    private val webBinding: ActivityWebBinding
        get() = binding!! as ActivityWebBinding

    var mediaProjectionManager: MediaProjectionManager? = null
    /**
     * This flag guards onStop, so unbindService runs only after onStart's bindService. Unbinding a
     * connection that is not bound throws IllegalArgumentException.
     */
    var isServiceBound = false
    /**
     * Read null-safely by updateUi and by the delayed capture step in onActivityResult.
     */
    var captureService: CaptureService? = null
    var mediaProjection: MediaProjection? = null

    var adManager: AdLoaderHelper? = null

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var preferenceManager: AppPreferences

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (AppSession.getInstance() != null) {
            Analytics.logEvent(screenName, screenName)
        }

        // Constructed before AppPreferences.prefs is read below; the !! there throws if prefs is
        // still null.
        preferenceManager = AppPreferences(this)
        adManager = AdLoaderHelper(this, this)

        // An unset "web_banner_ad" key reads as true, so the collapsible banner is the default.
        // Only a stored false selects the plain banner.
        if (AppPreferences.prefs!!.getBoolean("web_banner_ad", true)) {
            adManager?.loadCollapsibleBanner(webBinding.rlBannerAd, webBinding.shimmerFrameLayout.shimmerLayout)
        } else {
            adManager?.loadBanner(webBinding.rlBannerAd, webBinding.shimmerFrameLayout.shimmerLayout, false)
        }

        // These are the starting visibilities only; updateUi overwrites them once the service
        // state is known.
        webBinding.serverStatus.visibility = View.VISIBLE
        webBinding.clientStatus.visibility = View.VISIBLE
        webBinding.serverStatusHeadline.visibility = View.GONE

        // The share button gets no listener here; updateUi attaches one on every call.
        webBinding.start.setOnClickListener(WebClickListener(this, 1))
        webBinding.copy.setOnClickListener(WebClickListener(this, 2))
        webBinding.ivback.setOnClickListener(WebClickListener(this, 3))
    }

    /**
     * One instance is kept because unbindService must receive the same connection object that was
     * passed to bindService.
     */
    private val serviceConnection: CaptureServiceConnection =
        CaptureServiceConnection(this, 2)

    override fun onStart() {
        super.onStart()
        val intent = Intent(this, CaptureService::class.java)
        // Flags of 0 omit BIND_AUTO_CREATE, so the binding does not create the service. It
        // connects only once the service is running, for example after onActivityResult starts it.
        bindService(intent, serviceConnection, 0)
        // The flag is set whatever bindService returns, so onStop always unbinds after a start.
        isServiceBound = true
    }

    override fun onStop() {
        super.onStop()
        if (isServiceBound) {
            unbindService(serviceConnection)
            isServiceBound = false
        }
    }

    /**
     * Returns true only when there is an active network, it is connected, and its type is
     * TYPE_WIFI. No active network, or a mobile connection, gives false.
     */
    fun isWifiConnected(context: Context): Boolean {
        val connectivity =
            context.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivity.activeNetworkInfo
        return networkInfo != null && networkInfo.isConnected && networkInfo.type == ConnectivityManager.TYPE_WIFI
    }

    fun showWifiDialog(context: Context) {
        // Skips showing a dialog on an activity that is already closing.
        if (isFinishing) return
        val builder = j_2(context)
        val params = builder.a
        params.d = params.a.getText(R.string.dialog_wifi_title)
        params.f = context.getString(R.string.dialog_wifi_text)
        // The cast throws ClassCastException if context is not a BaseActivity.
        builder.setPositiveButton(
                R.string.yes,
                WifiSettingsClickListener(context as BaseActivity<*>, 1)
            )
            .setNegativeButton(R.string.no, DialogCancelListener(5))
            .create().show()
    }


    /**
     * Logs the back event only when a session instance exists, then finishes without calling
     * super.
     */
    override fun onBackPressed() {
        if (AppSession.getInstance() != null) {
            Analytics.logEvent("WebMirroring_back", "WebMirroring_back")
        }
        finish()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled request, or an OK result with null data, both lead to the denial toast.
        if (resultCode == Activity.RESULT_OK && data != null) {
            val intentService = Intent(this, CaptureService::class.java)
            // From API 26, the service is started through ServiceLauncher.startForegroundService;
            // older versions use a plain startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ServiceLauncher.startForegroundService(this, intentService)
            } else {
                startService(intentService)
            }
            // The 1000 ms delay gives the service time to start and the connection time to set
            // captureService. If it is still null then, capturing is skipped.
            Handler().postDelayed({
                captureService?.startCapturingMedia(resultCode, data)
                updateUi()
            }, 1000)
        } else {
            Toast.makeText(this, resources.getString(R.string.permission_denied_media_projection), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Builds a dialog from RewardDialogBinding and relabels the yes button. Yes and no share
     * WebDialogClickListener with the dialog, differing only by the integer 0 or 1. The
     * transparent window background leaves only the inflated layout visible.
     */
    fun showStartDialog() {
        val builder = j_2(this)
        val dialogBinding = RewardDialogBinding.inflate(LayoutInflater.from(this))
        builder.a.k = true
        builder.setView(dialogBinding.root)
        val dialog = builder.create()
        dialogBinding.yesButton.setText(R.string.start_mirrorng)
        dialogBinding.cross.setOnClickListener(DialogDismissListener(dialog, 9))
        dialogBinding.yesButton.setOnClickListener(WebDialogClickListener(this, dialog, 0))
        dialogBinding.noButton.setOnClickListener(WebDialogClickListener(this, dialog, 1))
        dialog.window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        dialog.show()
    }

    /**
     * Every client change redraws the full screen state through updateUi.
     */
    override fun onClientChanged() = updateUi()

    /**
     * Has two independent parts. The first branches on whether the server is alive; the second
     * only on whether captureService is non-null. So a bound service with a stopped server hides
     * the address and shows the start label, yet still fills the client text from
     * connectedClientName.
     */
    fun updateUi() {
        if (captureService == null || !captureService!!.server.isAlive) {
            webBinding.serverStatusHeadline.visibility = View.GONE
            webBinding.serverStatus.text = ""
            webBinding.clientStatus.visibility = View.GONE
            webBinding.copy.visibility = View.GONE
            webBinding.share.visibility = View.GONE
            webBinding.start.text = resources.getString(R.string.start_mirrorng)
        } else {
            webBinding.serverStatusHeadline.visibility = View.VISIBLE
            val server = captureService!!.server
            webBinding.serverStatus.text = "http://" + getString(
                R.string.server_status,
                "${server.host}:${server.port}"
            )
            webBinding.clientStatus.visibility = View.VISIBLE
            webBinding.copy.visibility = View.VISIBLE
            webBinding.share.visibility = View.VISIBLE
            webBinding.start.text = resources.getString(R.string.stop_mirroring)
        }

        // Reattached on each call, so share has a listener only after updateUi has run at least
        // once.
        webBinding.share.setOnClickListener(WebClickListener(this, 0))

        if (captureService != null) {
            // A null name selects client_not_connected; otherwise the name is inserted into
            // client_connected.
            val clientName = captureService!!.server.connectedClientName()
            if (clientName == null) webBinding.clientStatus.text =
                getString(R.string.client_not_connected)
            else webBinding.clientStatus.text =
                getString(R.string.client_connected, clientName)

            webBinding.clientStatus.setTextColor(
                h_2.getColor(
                    this,
                    R.color.client_connected
                )
            )
            // The toast repeats on every updateUi call for as long as errorMessage stays non-null.
            val error = captureService?.server?.errorMessage
            if (error != null) {
                Toast.makeText(this, "" + getString(R.string.error, error), Toast.LENGTH_SHORT).show()
            }
        } else {
            webBinding.clientStatus.text = getString(R.string.client_not_connected)
            webBinding.clientStatus.setTextColor(
                h_2.getColor(
                    this,
                    R.color.client_disconnected
                )
            )
        }
    }

}
