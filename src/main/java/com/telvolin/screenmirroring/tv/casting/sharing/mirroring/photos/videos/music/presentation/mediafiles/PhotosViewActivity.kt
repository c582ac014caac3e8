/*
 * Shows the photos of one album, chosen by the FOLDER_CLICK extra, and starts casting from them.
 * onCreate logs the screen, loads a banner ad, hands the albums to DispatchLambda and wires the
 * cast and back buttons. The cast button goes through openCastScreen, which reads
 * PickCastDeviceActivity.selectedDevice. onResume reads that same static to tint the button, so
 * the tint follows the connection each time the screen returns. The view binding is declared
 * generically, so each use casts it back to PhotosViewBinding.
 */
package com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.mediafiles

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import analytics.Analytics
import app.ads.AdLoaderHelper
import androidx.viewbinding.ViewBinding
import base.BaseActivity
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.ImageCastActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.PickCastDeviceActivity
import databinding.PhotosViewBinding
import app.gallery.MediaViewModel
import app.util.DispatchLambda
import android.widget.Toast
import app.billing.InterstitialAdManager
import app.settings.AppSession
import app.settings.AppPreferences as PrefsHelper
import androidx.viewbinding.ViewBinding as BindingHolder

class PhotosViewActivity : BaseActivity<ViewBinding>() {
    /**
     * Built on first access with no locking, so it must only be read from the main thread.
     * ViewModelProvider keeps the same MediaViewModel across configuration changes of this
     * activity.
     */
    private val viewModel: MediaViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[MediaViewModel::class.java]
    }
    /**
     * Stays 0 until onCreate reads FOLDER_CLICK, and also falls back to 0 when that extra is
     * missing.
     */
    var folderPosition: Int = 0
    lateinit var analyticsManager: InterstitialAdManager
    var adManager: AdLoaderHelper? = null
    val screenTag = "TVCast_Image_Screen"
    lateinit var preferenceManager: PrefsHelper
    var rewardedInterstitialAd: RewardedInterstitialAd? = null
    /** The album shown, as DispatchLambda reads it; the interstitial manager as the ad helpers read it. */
    val position get() = folderPosition
    val interstitialManager get() = analyticsManager

    /** Opens the device picker with no photo chosen. */
    fun pickCastDevice() = startActivity(Intent(this, PickCastDeviceActivity::class.java))

    fun onCastUnavailable() = Toast.makeText(this, R.string.no_connection, Toast.LENGTH_SHORT).show()
    /**
     * Returned under the generic binding type, which is why every later use casts it to
     * PhotosViewBinding.
     */
    override fun inflateBinding(): BindingHolder {
        return PhotosViewBinding.inflate(layoutInflater)
    }
    /**
     * Both targets get the same six extras. Only a selected device whose isConnected is true opens
     * ImageCastActivity; a null or disconnected device opens the picker. Example: no device
     * selected, imagePosition 0 and folderPosition 3 send those values to PickCastDeviceActivity.
     */
    fun openCastScreen(imagePosition: Int, folderPosition:Int) {
        if (PickCastDeviceActivity.selectedDevice == null) {

            val intent = Intent(this, PickCastDeviceActivity::class.java)
            intent.putExtra("imagePosition", imagePosition)
            intent.putExtra("folderPosition", folderPosition)
            intent.putExtra("isFromVideos", false)
            intent.putExtra("isFromImages", true)
            intent.putExtra("isFromMirroring", false)
            intent.putExtra("isFromHome", false)
            startActivity(intent)

        } else if (PickCastDeviceActivity.selectedDevice != null && PickCastDeviceActivity.selectedDevice!!.isConnected) {

            val intent = Intent(this, ImageCastActivity::class.java)
            intent.putExtra("imagePosition", imagePosition)
            intent.putExtra("folderPosition", folderPosition)
            intent.putExtra("isFromVideos", false)
            intent.putExtra("isFromImages", true)
            intent.putExtra("isFromMirroring", false)
            intent.putExtra("isFromHome", false)
            startActivity(intent)

        } else {

            val intent = Intent(this, PickCastDeviceActivity::class.java)
            intent.putExtra("imagePosition", imagePosition)
            intent.putExtra("folderPosition", folderPosition)
            intent.putExtra("isFromVideos", false)
            intent.putExtra("isFromImages", true)
            intent.putExtra("isFromMirroring", false)
            intent.putExtra("isFromHome", false)
            startActivity(intent)

        }
    }
    override fun onBackPressed() {
        // The back event is logged only while a session exists.
        if (AppSession.current() != null) {
            Analytics.logEvent(screenTag, "TVCast_image_back")
        }
        super.onBackPressed()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (AppSession.current() != null) {
            Analytics.logEvent(screenTag, screenTag)
        }

        preferenceManager = PrefsHelper(this)

        adManager = AdLoaderHelper(this, this)
        analyticsManager = InterstitialAdManager.getInstance(this)

        // The empty observer keeps the images LiveData active while this activity is started.
        viewModel.mediaFilesRepository.images.observe(this) { }

        // The flag lives in the shared preferences; the manager must be initialised first
        val isBannerCollapsibleAd = preferenceManager.run {
            // A missing key counts as true, so the collapsible banner is the default.
            PrefsHelper.prefs!!.getBoolean("images_banner_ad", true)
        }

        if (isBannerCollapsibleAd) {
            adManager?.loadCollapsibleBanner(
                (binding!! as PhotosViewBinding).rlBannerAd,
                (binding!! as PhotosViewBinding).shimmer.shimmerLayout
            )

        } else {
            adManager?.loadBanner(
                (binding!! as PhotosViewBinding).rlBannerAd,
                (binding!! as PhotosViewBinding).shimmer.shimmerLayout, false
            )
        }

        (binding!! as PhotosViewBinding).imgCasting.setOnClickListener(View.OnClickListener {
            // Opens image 0 of the album being viewed, using the folderPosition read below.
            openCastScreen(0, folderPosition)
        })

        // The click listener above reads this field when clicked, not when it is set, so it sees
        // the value stored here.
        folderPosition = intent.getIntExtra("FOLDER_CLICK", 0)
        // The album's photos show through DispatchLambda kind 12 (PhotoAdapter).
        DispatchLambda(this, 12).invoke(AllImagesActivity.albums)
        (binding!! as PhotosViewBinding).imgBack.setOnClickListener(View.OnClickListener {
            onBackPressed()
        })

    }

    override fun onResume() {

        // Runs on every resume, for example after returning from the picker. Blue means a
        // connected device; black covers both no device and a disconnected one.
        if (PickCastDeviceActivity.selectedDevice != null) {

            if (PickCastDeviceActivity.selectedDevice!!.isConnected) {
                (binding!! as PhotosViewBinding).imgCasting.setColorFilter(resources.getColor(R.color.blue_casting), PorterDuff.Mode.SRC_IN)
            } else {
                (binding!! as PhotosViewBinding).imgCasting.setColorFilter(resources.getColor(R.color.black), PorterDuff.Mode.SRC_IN)
            }
        }else {
            (binding!! as PhotosViewBinding).imgCasting.setColorFilter(resources.getColor(R.color.black), PorterDuff.Mode.SRC_IN)
        }

        // The base resume runs only after the tint is applied.
        super.onResume()
    }
}
