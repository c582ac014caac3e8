/*
 * Shows the device's video folders in a RecyclerView fed by the shared MediaViewModel, with a
 * banner ad and a casting button whose tint reflects the selected cast device's connection.
 * onCreate builds the helpers, starts the video load and observes the videos data, handing each
 * new list to DispatchLambda and requesting an interstitial when ads are enabled. onResume
 * re-tints the casting icon every time the screen returns, for example after
 * PickCastDeviceActivity. Back handling matches the images screen: from home with ads on it shows
 * a delayed loading dialog instead of finishing.
 */
package com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.mediafiles

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import app.ads.AdLoaderHelper
import analytics.Analytics
import base.BaseActivity
import app.ui.binding.ConstraintRecyclerBinding
import app.ui.binding.ShimmerBinding
import app.utils.DialogHelper
import app.util.DispatchLambda
import app.billing.InterstitialAdManager
import app.settings.AppSession
import app.settings.AppPreferences as PrefsHelper
import app.gallery.MediaViewModel

import com.connectsdk.device.ConnectableDevice
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.PickCastDeviceActivity

import java.util.ArrayList

class GetVideosActivity : BaseActivity<ViewBinding>() {

    var bannerAds: AdLoaderHelper? = null
    lateinit var mediaHelper: InterstitialAdManager
    /** The interstitial manager as the ad runnables read it. */
    val interstitialManager get() = mediaHelper
    lateinit var preferenceManager: PrefsHelper
    var rewardedAd: RewardedInterstitialAd? = null
    var fromHome = false
    val screenName = "TVCast_video_Screen"
    companion object {
        const val defaultPosition = 0
    }
    private val viewModel: MediaViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[MediaViewModel::class.java]
    }
    var imagetxt = ArrayList<String>()

    override fun onBackPressed() {
        if (AppSession.getInstance() != null) {
            Analytics.logEvent(screenName, "TVCast_video_back")
        }
        if (fromHome && PrefsHelper.isShowAds()) {
            navigateAfterDelay()
            return
        }
        finish()
    }

    /**
     * Checks each required child in order, with id always naming the last lookup, so the exception
     * names the first missing view. rlHeader must exist but is not passed to the binding, and the
     * children are passed positionally, so their order here must match ConstraintRecyclerBinding's
     * constructor.
     */
    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_get_videos, null, false)
        var id = R.id.bottomLine
        val bottomLine = ViewBindings.findChildViewById<View>(view, id)
        if (bottomLine != null) {
            id = R.id.img_back
            val imgBack = ViewBindings.findChildViewById<ImageView>(view, id)
            if (imgBack != null) {
                id = R.id.img_casting
                val imgCasting = ViewBindings.findChildViewById<ImageView>(view, id)
                if (imgCasting != null) {
                    id = R.id.rlBannerAd
                    val rlBannerAd = ViewBindings.findChildViewById<RelativeLayout>(view, id)
                    if (rlBannerAd != null) {
                        id = R.id.rlHeader
                        if (ViewBindings.findChildViewById<RelativeLayout>(view, id) != null) {
                            id = R.id.shimmerFrameLayout
                            val shimmerView = ViewBindings.findChildViewById<View>(view, id)
                            if (shimmerView != null) {
                                val shimmerBinding = ShimmerBinding.bind(shimmerView)
                                id = R.id.video_folder_RV
                                val videoFolderRv = ViewBindings.findChildViewById<RecyclerView>(view, id)
                                if (videoFolderRv != null) {
                                    return ConstraintRecyclerBinding(
                                        view as ConstraintLayout,
                                        bottomLine,
                                        imgBack,
                                        imgCasting,
                                        rlBannerAd,
                                        shimmerBinding,
                                        videoFolderRv
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id still names that view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        preferenceManager = PrefsHelper(this@GetVideosActivity)
        bannerAds = AdLoaderHelper(this@GetVideosActivity, this@GetVideosActivity)
        mediaHelper = InterstitialAdManager.getInstance(this@GetVideosActivity)
        // Read before any click handler is set, so onBackPressed always sees the launch value.
        fromHome = intent.getBooleanExtra("isFromHome", false)

        // The load starts before the observer is attached; each emitted videos list is copied into
        // a new ArrayList, so the dispatched code gets its own list rather than the observed one.
        viewModel.loadVideos()
        viewModel.mediaFilesRepository.videos.observe(this@GetVideosActivity) {
            // The list shows through DispatchLambda kind 11 (DeviceVideoAdapter in video mode).
            DispatchLambda(this@GetVideosActivity, 11).invoke(ArrayList(it))
            if (PrefsHelper.isShowAds()) {
                mediaHelper.loadAd()
            }
        }
        // The flag defaults to true when unset, giving a collapsible banner; otherwise a standard
        // banner loads with false as its third argument, and both use containerLayout with the
        // shimmer layout as placeholder.
        if (PrefsHelper.prefs!!.getBoolean("videos_banner_ad", true)) {
            bannerAds?.loadCollapsibleBanner(
                (binding!! as ConstraintRecyclerBinding).containerLayout,
                (binding!! as ConstraintRecyclerBinding).shimmerBinding.shimmerLayout
            )
        } else {
            bannerAds?.loadBanner(
                (binding!! as ConstraintRecyclerBinding).containerLayout,
                (binding!! as ConstraintRecyclerBinding).shimmerBinding.shimmerLayout,
                false
            )
        }

        (binding!! as ConstraintRecyclerBinding).imageSecond.setOnClickListener{
            // imageSecond acts as the casting button; the analytics event is sent only once an
            // AppSession instance exists, but the device picker opens either way.
            if (AppSession.getInstance() != null) {
                Analytics.logEvent(screenName, "TVCast_video_connect_device")
            }
            startActivity(Intent(this@GetVideosActivity, PickCastDeviceActivity::class.java))
        }
        (binding!! as ConstraintRecyclerBinding).imageFirst.setOnClickListener{ onBackPressed() }
        if (AppSession.getInstance() != null) {
            Analytics.logEvent(screenName, screenName)
        }
    }

    /**
     * The casting icon turns blue only when a device is selected and connected; no selected
     * device, or one that is not connected, tints it black. The tint is set before super.onResume
     * on every resume, so returning from the picker shows the new state.
     */
    override fun onResume() {
        val mSelectedDevice: ConnectableDevice? =
            PickCastDeviceActivity.selectedDevice
        if (PickCastDeviceActivity.selectedDevice != null) {
            if (mSelectedDevice!!.isConnected) {
                (binding!! as ConstraintRecyclerBinding).imageSecond.setColorFilter(
                    resources.getColor(
                        R.color.blue_casting
                    ), PorterDuff.Mode.SRC_IN
                )
            } else {
                (binding!! as ConstraintRecyclerBinding).imageSecond.setColorFilter(
                    resources.getColor(R.color.black),
                    PorterDuff.Mode.SRC_IN
                )
            }
        } else {
            (binding!! as ConstraintRecyclerBinding).imageSecond.setColorFilter(
                resources.getColor(R.color.black),
                PorterDuff.Mode.SRC_IN
            )
        }
        super.onResume()
    }

    /**
     * Same as the images screen: the loading dialog shows 700 ms later on the current thread's
     * looper, which must exist.
     */
    fun navigateAfterDelay() {
        val adDialog = DialogHelper.createLoadingDialog(this)
        val mainHandler = Handler(Looper.myLooper()!!)
        mainHandler.postDelayed({ adDialog.show() }, 700)
    }
}
