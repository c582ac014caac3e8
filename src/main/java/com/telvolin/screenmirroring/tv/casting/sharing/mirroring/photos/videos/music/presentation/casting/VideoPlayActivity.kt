/*
 * Plays a local video on screen with ExoPlayer and lets the user cast it to a TV found on the
 * local network. onCreate reads the video path, loads a banner ad, builds the player, starts
 * Connect SDK discovery for Cast and DLNA devices, checks the phone's local IP address and starts
 * the local web service. A tap on the cast icon goes through showCastingDialog. setupCasting then
 * stores the picked device and makes this activity its listener, and doActionProcess connects it.
 * When the device reports ready, onDeviceReady sends the video to it, and onDestroy tears down the
 * device, discovery and player.
 */
package com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.casting

import app.ads.AdLoaderHelper
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.util.Log
import android.widget.Toast
import base.BaseActivity
import callbacks.DelayedStartRunnable
import callbacks.DiscoveryListener
import app.listeners.MediaLaunchListener
import com.connectsdk.device.DevicePicker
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
import com.google.android.exoplayer2.SimpleExoPlayer
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.core.server.MyWebService
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.HomeScreenActivity
import databinding.ActivityVideoPlayBinding
import events.EventBus as EventRegistry
import app.settings.AppSession
import app.settings.AppPreferences as PrefsHelper
import java.io.File

class VideoPlayActivity : BaseActivity<ActivityVideoPlayBinding>(), ConnectableDeviceListener {

    lateinit var adsManager : AdLoaderHelper
    var videoPath: String? = null

    lateinit var preferenceManager : PrefsHelper

    var player: SimpleExoPlayer? = null
    lateinit var mDiscoveryManager: DiscoveryManager
    /**
     * Set only in setupCasting, so it stays uninitialized until a device is picked; the cast click
     * handler and onDestroy check ::mDevice.isInitialized before touching it.
     */
    lateinit var mDevice: ConnectableDevice
    var completePath: String? = null
    /**
     * A single instance is kept so that onDestroy removes the same listener that onCreate added.
     */
    private val discoveryListener = DiscoveryListener()

    override fun createBinding(): ActivityVideoPlayBinding {
        return ActivityVideoPlayBinding.inflate(layoutInflater)
    }

    override fun onBackPressed(){
        // The player is released here only while it is playing; otherwise it is left for onDestroy
        // to release.
        if (player!!.isPlaying) {
            player?.setPlayWhenReady(false)
            player?.release()
        }
        super.onBackPressed()
    }



    override fun onCreate(state: Bundle?) {
        super.onCreate(state)

        videoPath = intent.getStringExtra("VIDEO_PATH")

        preferenceManager = PrefsHelper(this)
        adsManager = AdLoaderHelper(this, this)

        // The "videospreview_banner_ad" preference, true when never set, chooses a collapsible
        // banner over a plain one in the same container.
        if (PrefsHelper.prefs!!.getBoolean("videospreview_banner_ad", true)) {
            adsManager.loadCollapsibleBanner(
                binding.rlBannerAd,
                binding.shimmerFrameLayout.shimmerLayout
            )
        } else {
            adsManager.loadBanner(
                binding.rlBannerAd,
                binding.shimmerFrameLayout.shimmerLayout,
                false
            )
        }

        // The connected device, if any, is passed so that showCastingDialog can cast at once; a
        // device picked from the list goes to setupCasting with pendingAction, which connects it.
        binding.imgCasting.setOnClickListener {
            showCastingDialog(
                if (::mDevice.isInitialized) mDevice else null, mDiscoveryManager,
                this@VideoPlayActivity,
                doOnConnected = {
                    preferenceManager.setString("cast_state", "Connected")
                }, doOnConnecting = {
                    Toast.makeText(this, "$it", Toast.LENGTH_SHORT).show()
                }, doOnItemSelected = {
                    setupCasting(
                        it,
                        pendingAction
                    )
                }
            )
        }
       binding.imgBack.setOnClickListener {
           onBackPressed()
       }

        player = SimpleExoPlayer.Builder(this).build()
        binding.playerView.setPlayer(player)
        val tp = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(tp)
        EventRegistry.register(this)

        // Both Cast devices (via CastDiscoveryProvider) and DLNA renderers (via SSDP) are
        // registered before start(), so the picker can list both kinds.
        DiscoveryManager.init(applicationContext)
        mDiscoveryManager = DiscoveryManager.getInstance()
        mDiscoveryManager.pairingLevel = DiscoveryManager.PairingLevel.ON
        mDiscoveryManager.registerDeviceService(CastService::class.java, CastDiscoveryProvider::class.java)
        mDiscoveryManager.registerDeviceService(
            DLNAService::class.java,
            SSDPDiscoveryProvider::class.java
        )
        mDiscoveryManager.addListener(discoveryListener)
        mDiscoveryManager.start()
        HomeScreenActivity.instanceTag = AppSession.localIpAddress(applicationContext)
        if (HomeScreenActivity.instanceTag != null) {
            if (u_2.p(HomeScreenActivity.instanceTag!!, "0.0.0")) {
                Toast.makeText(
                    applicationContext,
                    "Connect to a wifi device or hotspot",
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            Toast.makeText(
                applicationContext,
                "Connect to a wifi device or hotspot",
                Toast.LENGTH_SHORT
            ).show()
        }
        val path = "http://" + HomeScreenActivity.instanceTag + ":8080" + videoPath
        Log.e("image url", path)

        // MyWebService is started first, then DelayedStartRunnable is posted with this activity on
        // the main looper, to run 500 ms later.
        val intent = Intent(this, MyWebService::class.java)
        startService(intent)
        Handler(Looper.myLooper()!!).postDelayed(
            DelayedStartRunnable(this), 500
        )

    }

    /**
     * The device listener is removed before disconnecting, then the discovery listener is removed
     * and discovery stopped; the player is released last, after super.onDestroy().
     */
    override fun onDestroy() {
        EventRegistry.unregister()
        if (::mDevice.isInitialized) {
            mDevice.removeListener(this)
            mDevice.disconnect()
        }
        if (::mDiscoveryManager.isInitialized) {
            mDiscoveryManager.removeListener(discoveryListener)
            mDiscoveryManager.stop()
        }
        super.onDestroy()

        player?.release()
    }

    /**
     * Reached through the device listener when a connected device is ready, or called directly by
     * showCastingDialog for a device that is already connected. It sends completePath as
     * "video/mp4", using the file's name as both title and description.
     */
    override fun onDeviceReady(connectableDevice: ConnectableDevice) {
        preferenceManager.setString("cast_state", "Connected")
        val f = File(videoPath)
        val mediaInfo = MediaInfo.Builder(completePath!!, "video/mp4")
            .setTitle(f.name).setDescription(f.name).build()
        mDevice.mediaPlayer.playMedia(mediaInfo, false, MediaLaunchListener())
    }

    override fun onPause() {
        // Playback is only paused, not released, so the same player is still there when the
        // activity returns.
        if (player!!.isPlaying) {
            player?.setPlayWhenReady(false)
        }
        super.onPause()
    }

    /**
     * The disconnection, pairing, capability and failure callbacks are empty, so these events
     * change no state here.
     */
    override fun onDeviceDisconnected(connectableDevice: ConnectableDevice?) {
    }

    override fun onPairingRequired(
        connectableDevice: ConnectableDevice?,
        deviceService: DeviceService?,
        pairingType: DeviceService.PairingType?
    ) {
    }

    override fun onCapabilityUpdated(
        connectableDevice: ConnectableDevice?,
        added: MutableList<String>?,
        removed: MutableList<String>?
    ) {
    }

    override fun onConnectionFailed(
        connectableDevice: ConnectableDevice?,
        error: ServiceCommandError?
    ) {
    }

        /**
         * A property set at construction, so it already exists when the cast click handler passes
         * it to setupCasting; running it calls doActionProcess.
         */
        val pendingAction = {
            doActionProcess()
        }

    /**
     * The cast icon: an already connected device casts at once; otherwise the picker lists the
     * discovered devices and the chosen one is set up and connected.
     */
    fun showCastingDialog(
        device: ConnectableDevice?,
        manager: DiscoveryManager,
        activity: VideoPlayActivity,
        doOnConnected: () -> Unit,
        doOnConnecting: (String?) -> Unit,
        doOnItemSelected: (ConnectableDevice) -> Unit
    ) {
        // An already connected device skips the picker: the connected callback runs and the video
        // is sent right away.
        if (device != null && device.isConnected) {
            doOnConnected()
            onDeviceReady(device)
            return
        }
        // The picker's items are the discovered ConnectableDevice objects. A tap first reports the
        // friendly name, which onCreate shows as a toast, then hands the device on.
        DevicePicker(activity).getPickerDialog("Select your device") { parent, _, position, _ ->
            val picked = parent.getItemAtPosition(position) as ConnectableDevice
            doOnConnecting(picked.friendlyName)
            doOnItemSelected(picked)
        }.show()
    }

    /** Listens to the chosen device, then runs the pending action. */
    fun setupCasting(device: ConnectableDevice, action: () -> Unit) {
        // The listener is added before the action runs, so the onDeviceReady that follows
        // connect() reaches this activity.
        mDevice = device
        device.addListener(this)
        action()
    }

    /** Connects the chosen device; onDeviceReady then plays the video on it. */
    fun doActionProcess() {
        // The outcome arrives later through the listener: onDeviceReady on success,
        // onConnectionFailed otherwise.
        mDevice.connect()
    }

}
