/*
 * Shows a local image and casts it to a TV found on the network. onCreate loads the back icon and
 * a banner ad, reads the image path from the intent, starts Cast and DLNA discovery and starts
 * MyWebService, after which the image is reachable at the device's IP on port 8080. When a chosen
 * device reports ready, onDeviceReady sends it completePath as a JPEG to display. The fields
 * device and completePath must both be set before that callback fires, and onDestroy disconnects
 * the device only if one was set.
 */
package com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.util.Log
import android.widget.Toast

import com.bumptech.glide.Glide
import com.connectsdk.core.MediaInfo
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
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.core.server.MyWebService

import app.settings.AppSession
import app.settings.AppPreferences as PrefsHelper

import app.ads.AdLoaderHelper

import events.EventBus as ActivityTracker

import java.io.File

import app.ui.binding.ActivityPreviewImageBinding

import androidx.viewbinding.ViewBinding
import base.BaseActivity

import androidx.viewbinding.ViewBinding as BindingHolder

import app.listeners.DeviceItemClickListener
import app.listeners.MediaLaunchListener
import app.listeners.PreviewClickListener
import app.listeners.UrlLoadRunnable

class PreviewImage : BaseActivity<ViewBinding>(), ConnectableDeviceListener {

    /**
     * Set only once a device is chosen; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var device: ConnectableDevice
    lateinit var discoveryManager: DiscoveryManager

    /**
     * Path taken from the "path" intent extra; it is both the URL suffix and the source of the
     * cast title.
     */
    var filePath: String? = null
    /**
     * URL that the TV fetches in onDeviceReady; it must be non-null by then or the !! throws.
     */
    var completePath: String? = null
    val clickListener = DeviceItemClickListener(this, 0)
    var bannerAdHelper: AdLoaderHelper? = null
    lateinit var preferenceManager: PrefsHelper

    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun inflateBinding(): BindingHolder {
        val binding = ActivityPreviewImageBinding.inflate(layoutInflater)
        return binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Allowing everything on this thread lets later network and disk work run on the main
        // thread without StrictMode penalties.
        val policy: StrictMode.ThreadPolicy =
            StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)

        preferenceManager = PrefsHelper(this)
        bannerAdHelper = AdLoaderHelper(this, this)
        val binding = this.binding as ActivityPreviewImageBinding
        // Right-to-left languages get the mirrored arrow icon
        if (PrefsHelper.getLanguage() != "ur" && PrefsHelper.getLanguage() != "ar")
                    Glide.with(this).load(R.drawable.back_button).into(binding.ivback)
                else
                    Glide.with(this).load(R.drawable.next_button).into(binding.ivback)
        // The preference defaults to true, so a missing key picks the collapsible banner; only an
        // explicit false falls back to the plain banner.
        if (PrefsHelper.prefs!!.getBoolean("imagespreview_banner_ad",true)) {
            bannerAdHelper?.loadCollapsibleBanner(
                binding.rlBannerAd,
                binding.shimmerFrameLayout.shimmerLayout
            )
        } else {
            bannerAdHelper?.loadBanner(
                binding.rlBannerAd,
                binding.shimmerFrameLayout.shimmerLayout, false
            )
        }
        filePath = intent.getStringExtra("path")
        binding.ivback.setOnClickListener(PreviewClickListener(this, 0))
        binding.imgCasting.setOnClickListener(PreviewClickListener(this, 1))
        ActivityTracker.register(this)
        DiscoveryManager.init(applicationContext)
        discoveryManager = DiscoveryManager.getInstance()
        // With pairing on, services that need pairing may report onPairingRequired, which this
        // class ignores.
        discoveryManager.pairingLevel = DiscoveryManager.PairingLevel.ON
        // Both services are registered before start() so the first scan already looks for Cast and
        // DLNA devices.
        discoveryManager.registerDeviceService(CastService::class.java, CastDiscoveryProvider::class.java)
        discoveryManager.registerDeviceService(DLNAService::class.java, SSDPDiscoveryProvider::class.java)
        discoveryManager.start()


        HomeScreenActivity.instanceTag = AppSession.getIpAddress(applicationContext)

        if (HomeScreenActivity.instanceTag != null) {
            if (HomeScreenActivity.instanceTag!!.indexOf("0.0.0") != -1) {
                Toast.makeText(
                    applicationContext,
                    "Connect to a wifi device or hotspot", Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            Toast.makeText(
                applicationContext,
                "Connect to a wifi device or hotspot", Toast.LENGTH_SHORT
            ).show()
        }

        val imageUrl = "http://" + HomeScreenActivity.instanceTag + ":8080" + filePath
        Log.e("image url", imageUrl)
        startService(Intent(this, MyWebService::class.java))
        // Runs 500 ms later on this thread's looper, giving the web service time after
        // startService returns.
        Handler(Looper.myLooper()!!).postDelayed(UrlLoadRunnable(
           this, 0), 500)

    }

    override fun onDestroy() {
        ActivityTracker.unregister()
        // No device is set until one is picked, so leaving without one has nothing to disconnect.
        if (::device.isInitialized) device.disconnect()
        super.onDestroy()
    }

    /**
     * Uses the stored device field, not the callback argument, and sends a fixed "image/jpeg" type
     * whatever the file's real format. The file name is used as both title and description.
     */
    override fun onDeviceReady(device: ConnectableDevice) {
        val file = File(filePath)
        val mediaInfo = MediaInfo.Builder(completePath!!, "image/jpeg")
            .setTitle(file.name)
            .setDescription(file.name)
            .build()
        val mediaListener = MediaLaunchListener()
        this.device.mediaPlayer.displayImage(mediaInfo,mediaListener)
    }

    /**
     * Disconnection, pairing, capability and failure events are received but cause no action.
     */
    override fun onDeviceDisconnected(device: ConnectableDevice?) {

    }

    override fun onPairingRequired(
        device: ConnectableDevice?,
        service: DeviceService?,
        pairingType: DeviceService.PairingType?
    ) {

    }

    override fun onCapabilityUpdated(
        device: ConnectableDevice?,
        added: List<String?>?,
        removed: List<String?>?
    ) {

    }

    override fun onConnectionFailed(device: ConnectableDevice?, error: ServiceCommandError?) {

    }
}
