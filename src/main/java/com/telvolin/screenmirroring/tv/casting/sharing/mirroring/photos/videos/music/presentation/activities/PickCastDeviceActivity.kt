/*
 * Shows a list of nearby cast devices and handles the moment one becomes ready. onCreate loads
 * either a medium rectangle ad or a native ad, registers Cast and DLNA discovery with the Connect
 * SDK DiscoveryManager, and wires an adapter and a DeviceDiscoveryListener to a device list before
 * discovery starts. Without Wi-Fi it posts a delayed task after 6 seconds. When a device is ready,
 * it is stored in the companion selectedDevice and a connected dialog is shown for 3 seconds.
 * navigateAfterConnect then routes by the incoming intent extras, and onDestroy removes the
 * listener and stops discovery.
 */
package com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import ui.DeviceVideoAdapter
import app.ads.AdLoaderHelper
import analytics.Analytics
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import app.ui.ActionClickListener
import com.airbnb.lottie.LottieAnimationView
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.device.ConnectableDeviceListener
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.discovery.provider.CastDiscoveryProvider
import com.connectsdk.discovery.provider.SSDPDiscoveryProvider
import com.connectsdk.service.CastService
import com.connectsdk.service.DLNAService
import com.connectsdk.service.DeviceService
import com.connectsdk.service.command.ServiceCommandError
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R
import databinding.ActivityPickCastDeviceBinding
import app.ui.binding.NativeAdBinding
import app.ui.binding.PlainLinearBinding
import dialogs.AdDialog as AlertDialogBuilder
import app.billing.InterstitialAdManager
import app.listeners.DeviceDiscoveryListener
import app.listeners.DialogDismissTask
import app.settings.AppSession
import app.settings.AppPreferences as PrefsHelper
import util.Log2 as ViewFinder
import casting.BackgroundTask

class PickCastDeviceActivity : BaseActivity<ActivityPickCastDeviceBinding?>(), ConnectableDeviceListener {

    lateinit var adsManager: AdLoaderHelper
    lateinit var preferenceManager: PrefsHelper
    lateinit var interstitialManager: InterstitialAdManager

    val screenName = "Connecting_Screen"

    lateinit var mDiscoveryManager: DiscoveryManager
    lateinit var currentDevices: ArrayList<ConnectableDevice>
    lateinit var deviceAdapter: DeviceVideoAdapter
    @get:JvmName("isResumedFlag") @set:JvmName("setResumedFlag")
    var isResumed = true
    var noWifiConnection = false
    private var discoveryListener: DeviceDiscoveryListener? = null

    /**
     * Checks nine required views in layout order, and id tracks the last one checked, so a missing
     * view is named in the exception. Several lookups are presence checks only; the shimmer frame
     * is wrapped with NativeAdBinding.bind before the last check, txtSelectDevice.
     */
    override fun inflateBinding(): ActivityPickCastDeviceBinding {
        val view = layoutInflater.inflate(R.layout.activity_pick_cast_device, null, false)
        var id = R.id.bottomBorder
        val bottomBorder = ViewFinder.findChildViewById<View>(id, view)
        if (bottomBorder != null) {
            id = R.id.cardView
            if (ViewFinder.findChildViewById<CardView>(id, view) != null) {
                id = R.id.imgBack
                val imgBack = ViewFinder.findChildViewById<ImageView>(id, view)
                if (imgBack != null) {
                    id = R.id.layoutBottomAd
                    if (ViewFinder.findChildViewById<RelativeLayout>(id, view) != null) {
                        id = R.id.loadingAnimation
                        if (ViewFinder.findChildViewById<LottieAnimationView>(id, view) != null) {
                            id = R.id.recyclerView
                            val recyclerView = ViewFinder.findChildViewById<RecyclerView>(id, view)
                            if (recyclerView != null) {
                                id = R.id.relativeLayout
                                if (ViewFinder.findChildViewById<RelativeLayout>(id, view) != null) {
                                    id = R.id.rlBannerAd
                                    val rlBannerAd = ViewFinder.findChildViewById<RelativeLayout>(id, view)
                                    if (rlBannerAd != null) {
                                        id = R.id.shimmerFrameLayout
                                        val shimmerFrameLayout = ViewFinder.findChildViewById<View>(id, view)
                                        if (shimmerFrameLayout != null) {
                                            val shimmer = NativeAdBinding.bind(shimmerFrameLayout)
                                            id = R.id.txtSelectDevice
                                            if (ViewFinder.findChildViewById<TextView>(id, view) != null) {
                                                return ActivityPickCastDeviceBinding(
                                                    view as ConstraintLayout,
                                                    bottomBorder,
                                                    imgBack,
                                                    recyclerView,
                                                    rlBannerAd,
                                                    shimmer
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The back press is logged before the default handling closes the screen.
     */
    override fun onBackPressed() {
        if (AppSession.getInstance() != null) {
            Analytics.logEvent(screenName, "Connecting_back")
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (AppSession.getInstance() != null) {
            Analytics.logEvent(screenName, screenName)
        }
        // DiscoveryManager.init must run before getInstance below, which relies on the application
        // context given here.
        DiscoveryManager.init(applicationContext)
        // The helper is constructed before the static PrefsHelper.prefs is read on the next lines.
        preferenceManager = PrefsHelper(this)
        adsManager = AdLoaderHelper(this, this)
        interstitialManager = InterstitialAdManager.getInstance(this)

        // A missing connecting_banner_ad key defaults to true, so the medium rectangle is loaded
        // unless the key is stored as false.
        if (PrefsHelper.prefs!!.getBoolean("connecting_banner_ad", true)) {
            adsManager.loadMediumRectangle(binding!!.rlBannerAd, binding!!.shimmer.containerShimmerLayout)
        } else {
            adsManager.loadNativeAd(
                this,
                binding!!.rlBannerAd,
                binding!!.shimmer.containerShimmerLayout,
                R.layout.native_wifi, false
            )
        }
        binding!!.imgBack.setOnClickListener(ActionClickListener(this, 6))
        mDiscoveryManager = DiscoveryManager.getInstance()
        // The pairing level is set before services are registered and discovery starts.
        mDiscoveryManager.setPairingLevel(DiscoveryManager.PairingLevel.ON)
        // Cast devices are found with the Cast provider, and DLNA renderers with SSDP.
        mDiscoveryManager.registerDeviceService(CastService::class.java, CastDiscoveryProvider::class.java)
        mDiscoveryManager.registerDeviceService(DLNAService::class.java, SSDPDiscoveryProvider::class.java)

        // The list and the adapter are created before the listener is added and discovery starts,
        // so discovery callbacks have somewhere to put results. The adapter also gets any device
        // kept in the companion from an earlier connection.
        currentDevices = arrayListOf()
        deviceAdapter = DeviceVideoAdapter(this, currentDevices, this@PickCastDeviceActivity, selectedDevice)
        discoveryListener = DeviceDiscoveryListener(this)
        // The listener is kept in a field so onDestroy can remove the same instance.
        mDiscoveryManager.addListener(discoveryListener)

        binding!!.recyclerView.layoutManager = LinearLayoutManager(this)
        binding!!.recyclerView.adapter = deviceAdapter

        mDiscoveryManager.start()
        // isResumed is true from creation until onPause. The JvmName annotations rename its
        // accessors so they do not clash with Activity.isResumed().
        isResumed = true

        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        // Counts as connected only if an active network exists, is connected and is of Wi-Fi type;
        // for example, a phone on mobile data alone gives false.
        val connected = networkInfo != null && networkInfo.isConnected && networkInfo.type == ConnectivityManager.TYPE_WIFI

        if (!connected) {
            noWifiConnection = true
            // noWifiConnection is recorded, and a BackgroundTask is posted after 6000 ms on the
            // current looper.
            Handler(Looper.myLooper()!!).postDelayed(BackgroundTask(this, 5), 6000)
        }
    }

    override fun onDeviceReady(device: ConnectableDevice) {
        if (AppSession.getInstance() != null) {
            Analytics.logEvent(screenName, "Connection_Successful")
        }
        // The device is kept in the companion, so it outlives this activity and is handed to the
        // adapter the next time this screen is created.
        selectedDevice = device
        val dialogBuilder = AlertDialogBuilder(this)
        val view = LayoutInflater.from(this).inflate(R.layout.connected_dialog, null, false)
            ?: throw NullPointerException("rootView")
        val rootView = view as LinearLayout
        PlainLinearBinding(rootView)
        dialogBuilder.setView(rootView)

        val alertDialog = dialogBuilder.create()
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        // The dialog cannot be cancelled by the user; only the delayed task posted below closes
        // it.
        alertDialog.setCancelable(false)

        // The dismiss task is posted before the dialog is shown and runs 3000 ms later.
        Handler(Looper.myLooper()!!).postDelayed(DialogDismissTask(alertDialog, this, 0), 3000)

        alertDialog.show()
    }

    /**
     * The disconnect, capability, failure and pairing callbacks are empty, so those events change
     * nothing on this screen.
     */
    override fun onDeviceDisconnected(device: ConnectableDevice?) {

    }

    override fun onCapabilityUpdated(device: ConnectableDevice?, added: MutableList<String>?, removed: MutableList<String>?) {

    }

    override fun onConnectionFailed(device: ConnectableDevice?, error: ServiceCommandError?) {

    }

    override fun onPairingRequired(device: ConnectableDevice?, service: DeviceService?, pairingType: DeviceService.PairingType?) {

    }

    override fun onPause() {
        isResumed = false
        super.onPause()
    }

    override fun onDestroy() {
        // Removal and stop run only while a listener is set; clearing the field afterward keeps
        // them from running twice.
        discoveryListener?.let {
            mDiscoveryManager.removeListener(it)
            mDiscoveryManager.stop()
        }
        discoveryListener = null
        super.onDestroy()
    }

    companion object {
        var selectedDevice: ConnectableDevice? = null
    }

    /**
     * The extras are tested in a fixed order and the first true one wins; for example, with both
     * isFromVideos and isFromImages set, VideoCastActivity opens. Each branch shows the
     * interstitial and finishes; with no flag set, the screen only shows the ad and closes,
     * returning to the previous screen.
     */
    fun navigateAfterConnect() {
        if (intent.getBooleanExtra("isFromMirroring", false)) {
            startActivity(Intent(this, HomeScreenActivity::class.java))
            interstitialManager.showAd(this)
            finish()
        } else if (intent.getBooleanExtra("isFromVideos", false)) {
            startActivity(Intent(this, VideoCastActivity::class.java).putExtra("currentVideoPosition", intent.getIntExtra("currentVideoPosition", 0)))
            interstitialManager.showAd(this)
            finish()
        } else if (intent.getBooleanExtra("isFromImages", false)) {
            // This local intent shadows the activity's own intent, so getIntent() is needed below
            // to read the incoming extras.
            val intent = Intent(this, ImageCastActivity::class.java)
            intent.putExtra("imagePosition", getIntent().getIntExtra("imagePosition", 0))
            intent.putExtra("folderPosition", getIntent().getIntExtra("folderPosition", 0))
            // Image casting opened from here is marked as not from home; the isFromHome branch
            // below sets it to true.
            intent.putExtra("isFromHome", false)
            startActivity(intent)
            interstitialManager.showAd(this)
            finish()
        } else if (intent.getBooleanExtra("isFromHome", false)) {
            val intent = Intent(this, ImageCastActivity::class.java)
            intent.putExtra("imagePosition", getIntent().getIntExtra("imagePosition", 0))
            intent.putExtra("folderPosition", getIntent().getIntExtra("folderPosition", 0))
            intent.putExtra("isFromHome", true)
            startActivity(intent)
            interstitialManager.showAd(this)
            finish()
        } else {
            interstitialManager.showAd(this)
            finish()
        }
    }
}
