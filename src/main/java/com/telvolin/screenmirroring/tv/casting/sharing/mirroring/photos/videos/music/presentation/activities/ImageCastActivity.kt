/*
 * Displays local images in a pager and a list dialog and casts the current one to the selected
 * device. onCreate starts MyWebService and reads the intent extras. It picks the image paths and
 * maps each path to an HTTP URL built from the device IP and port 8080. imagePaths and imageUrls
 * are parallel lists: index i in both refers to the same image. showCurrentPage moves the pager to
 * currentIndex and casts that entry. The ProgressCallback methods either remove one entry or jump
 * to a position, then re-cast.
 */
package com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.connectsdk.core.MediaInfo
import com.connectsdk.service.capability.MediaControl
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.core.server.MyWebService
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.mediafiles.AllImagesActivity

import app.settings.AppSession
import app.ads.AdLoaderHelper
import tasks.ActivityLauncher
import events.EventBus
import dialogs.AdsDialog as VideosDialog
import analytics.Analytics
import app.billing.ProgressCallback
import databinding.ActivityImageCastBinding
import androidx.viewbinding.ViewBinding
import base.BaseActivity
import app.listeners.ImageCastClickListener
import app.listeners.ImageCastListener
import app.listeners.ViewModelSupplier
import helpers.ZoomPageTransformer
import pager.PageChangeCallback
import androidx.viewbinding.ViewBinding as BindingHolder
import ui.ImagePagerAdapter
import ui.VideosAdapter
import common.SpacingItemDecoration

class ImageCastActivity : BaseActivity<ViewBinding>(), ProgressCallback {
    var imagePaths: ArrayList<String>? = null
    var imageUrls: ArrayList<String>? = null
    var folderPosition: Int = 0
    /**
     * Index into both lists and the pager, taken from the "imagePosition" extra in onCreate.
     */
    var currentIndex: Int = defaultPosition
    lateinit var videosDialog: VideosDialog

    var videosAdapter: VideosAdapter? = null
    var videosRecyclerView: RecyclerView? = null
    var pagerAdapter: ImagePagerAdapter? = null
    var isCastingActive = false
    var mediaControl: MediaControl? = null
    val screenName = "CastPhotos_Screen"
    private val viewModel by lazy(LazyThreadSafetyMode.NONE, ViewModelSupplier(this, 1))
    val launcher = ActivityLauncher(this, 28)

    val mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * The argument is used as an index to delete, not as a percentage. It is removed from both
     * lists so they stay aligned, and the adapters are refreshed before currentIndex is adjusted.
     */
    override fun onProgress(progress: Int) {
        imageUrls?.removeAt(progress)
        imagePaths?.removeAt(progress)
        videosAdapter?.notifyItemRemoved(progress)
        videosAdapter?.notifyDataSetChanged()
        pagerAdapter?.notifyDataSetChanged()

        // The current image was removed. The index stays put while an image still sits there,
        // otherwise it wraps to 0. Example: 5 URLs, current 3, remove 3 leaves 4, and 3 < 4
        // holds, so the next image is shown.
        if (progress == currentIndex) {
            if (currentIndex < imageUrls!!.size) {
                showCurrentPage()
            } else {
                currentIndex = 0
                showCurrentPage()
            }
        } else if (progress < currentIndex) {
            // A removal before the current image shifts it down one slot, so the index follows it.
            // Example: current 3, remove 1, and the same image is now at 2.
            currentIndex--
            showCurrentPage()
        }
    }

    /**
     * Jumps to the chosen position, casts it and refreshes the dialog list.
     */
    override fun onComplete(position: Int) {
        currentIndex = position
        showCurrentPage()
        videosAdapter?.notifyDataSetChanged()
    }

    override fun inflateBinding(): BindingHolder {
        return ActivityImageCastBinding.inflate(layoutInflater)
    }

    // Cast current image
    fun castCurrentImage() {
        // With no URLs nothing is cast, so an empty album does no work here.
        if (imageUrls.isNullOrEmpty()) return
        // The File is used only for its name, which becomes both the title and the description.
        val file = java.io.File(imagePaths?.get(currentIndex))
        val mediaUrl: String = imageUrls!![currentIndex]

        // Every image is sent as image/jpeg, whatever its file extension.
        val mediaInfo = MediaInfo.Builder(mediaUrl, "image/jpeg")
            .setTitle(file.name)
            .setDescription(file.name)
            .build()

        // Nothing is cast, and no error is shown, when no device is selected or it has no media
        // player.
        PickCastDeviceActivity.selectedDevice?.mediaPlayer?.displayImage(
            mediaInfo,
            ImageCastListener(this)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (AppSession.getInstance() != null) {
            Analytics.logScreen(
                screenName,
                screenName
            )
        }
        val adLoaderHelper = AdLoaderHelper(this, this)

        adLoaderHelper.loadBanner(
            (binding!! as ActivityImageCastBinding).rlBannerAd,
            (binding!! as ActivityImageCastBinding).shimmerFrameLayout.shimmerLayout,
            false
        )
        EventBus.register(this)
        // The IP is stored in HomeScreenActivity.instanceTag and later used to build every URL. A
        // null address, or one containing "0.0.0", only shows a toast, and setup goes on.
        HomeScreenActivity.instanceTag = AppSession.getIpAddress(applicationContext)
        if (HomeScreenActivity.instanceTag != null) {
            if (HomeScreenActivity.instanceTag!!.contains("0.0.0")) {
                Toast.makeText(
                    applicationContext,
                    resources.getString(R.string.connect_to_wifi_or_hotspot),
                    Toast.LENGTH_SHORT
                ).show()
            }

        } else {
            Toast.makeText(
                applicationContext,
                resources.getString(R.string.connect_to_wifi_or_hotspot),
                Toast.LENGTH_SHORT
            ).show()
        }

        // The image URLs built below point at this service.
        val intent1 = Intent(this, MyWebService::class.java)
        startService(intent1)
        folderPosition = intent.getIntExtra("folderPosition", 0)
        currentIndex = intent.getIntExtra("imagePosition", defaultPosition)
        val isFromHome = intent.getBooleanExtra("isFromHome", false)

        // Opened from Home with no paths set, the album's photos are cast.
        if (!isFromHome || imagePaths == null) {
            val folders = AllImagesActivity.albums
            imagePaths = if (folders.isNotEmpty()
            ) {
                ArrayList(folders[folderPosition].images)
            } else {
                ArrayList()
            }
        }

        imageUrls = ArrayList()
        for (imagePath in imagePaths!!) {
            // The external storage root is cut off the front of each path. The remainder is
            // URL-encoded with "/" kept and appended after ":8080/". Example:
            // "/storage/emulated/0/DCIM/a b.jpg" with root "/storage/emulated/0" leaves "/DCIM/a
            // b.jpg", which encodes to "/DCIM/a%20b.jpg".
            val finalPath = imagePath.substring(Environment.getExternalStorageDirectory()
                .path.length)
            val imageUrl =
                "http://" + HomeScreenActivity.instanceTag + ":8080/" + Uri.encode(finalPath, "/")
            imageUrls?.add(imageUrl)
        }
        videosDialog = VideosDialog(this)

        // The dialog's adapter and the pager adapter are both given imageUrls, which onProgress
        // later edits in place.
        videosAdapter = VideosAdapter(imageUrls!!, this, this)
        videosDialog.setContentView(R.layout.dialog_videos)
        // The !! throws if dialog_videos has no rvVideos view.
        videosRecyclerView = videosDialog.findViewById<RecyclerView>(R.id.rvVideos)!!
        videosRecyclerView?.layoutManager = LinearLayoutManager(this)
        videosRecyclerView?.adapter = videosAdapter
        pagerAdapter = ImagePagerAdapter(this, imageUrls)
        (binding!! as ActivityImageCastBinding).viewPager.adapter = pagerAdapter
        (binding!! as ActivityImageCastBinding).viewPager.offscreenPageLimit = 1

        val nextItemVisibleDimen = resources.getDimension(R.dimen.viewpager_next_item_visible)
        val currentItemHorizontalMarginDimen = resources.getDimension(R.dimen.viewpager_current_item_horizontal_margin)
        // The pager offset is the visible width of the next item plus the current item's
        // horizontal margin, handed to ZoomPageTransformer.
        val offsetPx = nextItemVisibleDimen + currentItemHorizontalMarginDimen
        (binding!! as ActivityImageCastBinding).viewPager.setPageTransformer(ZoomPageTransformer(offsetPx))
        val itemDecoration = SpacingItemDecoration(this, R.dimen.viewpager_current_item_horizontal_margin)
        (binding!! as ActivityImageCastBinding).viewPager.addItemDecoration(itemDecoration)


        // This casts the starting image before the page-change callback is registered.
        showCurrentPage()
        val pageChangeCallback = PageChangeCallback(this, 1)
        (binding!! as ActivityImageCastBinding).viewPager.registerOnPageChangeCallback(pageChangeCallback)

        (binding!! as ActivityImageCastBinding).llStop.setOnClickListener(ImageCastClickListener(this, 0))
        (binding!! as ActivityImageCastBinding).llQueue.setOnClickListener(ImageCastClickListener(this, 1))
        (binding!! as ActivityImageCastBinding).llRotate.setOnClickListener(ImageCastClickListener(this, 2))
        (binding!! as ActivityImageCastBinding).imgNext.setOnClickListener(ImageCastClickListener(this, 3))
        (binding!! as ActivityImageCastBinding).imgPrevious.setOnClickListener(ImageCastClickListener(this, 4))
        (binding!! as ActivityImageCastBinding).imgPlayPause.setOnClickListener(ImageCastClickListener(this, 5))
        (binding!! as ActivityImageCastBinding).imgBack.setOnClickListener(ImageCastClickListener(this, 6))

    }



    // set Current Page
    fun showCurrentPage() {
        (binding!! as ActivityImageCastBinding).viewPager.setCurrentItem(currentIndex)
        // Moving the pager through this method always casts the shown image as well.
        castCurrentImage()
    }

    companion object {
        /**
         * Used as the starting index when the "imagePosition" extra is missing.
         */
        const val defaultPosition: Int = 0

    }
}
