/*
 * Builds a grid of image albums by querying MediaStore for every image path and its bucket name,
 * newest first, and grouping paths that share a bucket name into Folder entries kept in the shared
 * companion list. onCreate sets things up in a fixed order: preferences, banner and interstitial
 * helpers, view model loads, the banner choice and click handlers, then the query and the grid
 * adapter. A grid tap passes only the cell position on, so the companion list must keep the order
 * built here. Back either finishes or, when opened from home with ads on, shows a loading dialog
 * after a short delay.
 */
package com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.mediafiles

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.GridView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import ui.FolderAdapter
import app.ads.AdLoaderHelper
import analytics.Analytics
import base.BaseActivity
import databinding.ActivityAllImagesBinding
import app.ui.binding.ShimmerBinding
import app.utils.DialogHelper
import app.billing.InterstitialAdManager
import logging.LogUtils
import model.Folder
import app.settings.AppSession
import app.settings.AppPreferences as PrefsHelper
import app.gallery.MediaViewModel

import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.PickCastDeviceActivity

import java.util.ArrayList

class AllImagesActivity : BaseActivity<ViewBinding>() {

    companion object {
        /**
         * Shared by all instances and cleared at the start of each onCreate, so it holds the
         * result of the last query run; grid positions index into it.
         */
        val albums = ArrayList<Folder>()
    }

    /**
     * Written by the bucket-name scan for each cursor row; when true, folder holds the index of
     * the matching album.
     */
    var matchFound = false
    private var bannerAds: AdLoaderHelper? = null
    lateinit var preferenceManager: PrefsHelper
    lateinit var mediaHelper: InterstitialAdManager
    /** The interstitial manager as the ad runnables read it. */
    val interstitialManager get() = mediaHelper
    var fromHome = false
    val screenName = "TVCast_Image_Screen"
    private val permissionRequestCode = 100

    private val viewModel: MediaViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[MediaViewModel::class.java]
    }

    /**
     * Inflates the layout without a parent and checks each required child in turn; id tracks the
     * child being checked so that a missing view is named in the thrown exception. rlHeader must
     * exist but is not kept in the binding.
     */
    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_all_images, null, false)
        var id = R.id.bottomLine
        val bottomLine = ViewBindings.findChildViewById<View>(view, id)
        if (bottomLine != null) {
            id = R.id.gv_folder
            val gvFolder = ViewBindings.findChildViewById<GridView>(view, id)
            if (gvFolder != null) {
                id = R.id.img_casting
                val imgCasting = ViewBindings.findChildViewById<ImageView>(view, id)
                if (imgCasting != null) {
                    id = R.id.ivBack
                    val ivBack = ViewBindings.findChildViewById<ImageView>(view, id)
                    if (ivBack != null) {
                        id = R.id.rlBannerAd
                        val rlBannerAd = ViewBindings.findChildViewById<RelativeLayout>(view, id)
                        if (rlBannerAd != null) {
                            id = R.id.rlHeader
                            if (ViewBindings.findChildViewById<RelativeLayout>(view, id) != null) {
                                id = R.id.shimmerFrameLayout
                                val shimmerView = ViewBindings.findChildViewById<View>(view, id)
                                if (shimmerView != null) {
                                    val shimmerBinding = ShimmerBinding.bind(shimmerView)
                                    return ActivityAllImagesBinding(
                                        view as ConstraintLayout,
                                        bottomLine,
                                        gvFolder,
                                        imgCasting,
                                        ivBack,
                                        rlBannerAd,
                                        shimmerBinding
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and id still holds the resource of that
        // lookup.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    override fun onBackPressed() {
        if (AppSession.getInstance() != null) {
            Analytics.logEvent(screenName, "TVCast_image_back")
        }
        // Only an activity started with isFromHome true while ads are enabled takes the
        // delayed-dialog path, and in that case it is not finished here.
        if (fromHome && PrefsHelper.isShowAds()) {
            navigateAfterDelay()
            return
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        preferenceManager = PrefsHelper(this@AllImagesActivity)
        bannerAds = AdLoaderHelper(this@AllImagesActivity, this@AllImagesActivity)
        mediaHelper = InterstitialAdManager.getInstance(this@AllImagesActivity)
        viewModel.load()
        // Each time the images data changes, an interstitial load is requested if ads are enabled;
        // the emitted list itself is not used here.
        viewModel.mediaFilesRepository.images.observe(this@AllImagesActivity) {
              if (PrefsHelper.isShowAds()){
                mediaHelper.loadAd()
            } }

        viewModel.loadVideos()
        fromHome = intent.getBooleanExtra("isFromHome", false)
        if (PrefsHelper.getLanguage().equals("ur") || PrefsHelper.getLanguage().equals("ar")) {

        }
        // The flag defaults to true when unset, so a collapsible banner is the default; both paths
        // fill rlBannerAd and pass the shimmer layout for the loading state.
        if (PrefsHelper.prefs!!.getBoolean("imagesalbum_banner_ad", true)) {
            bannerAds?.loadCollapsibleBanner(
                (binding!! as ActivityAllImagesBinding).rlBannerAd,
                (binding!! as ActivityAllImagesBinding).shimmerBinding.shimmerLayout,
            )
        } else {
            bannerAds?.loadBanner(
                (binding!! as ActivityAllImagesBinding).rlBannerAd,
                (binding!! as ActivityAllImagesBinding).shimmerBinding.shimmerLayout,
                false
            )
        }
        (binding!! as ActivityAllImagesBinding).imgCasting.setOnClickListener{ 
            if (AppSession.getInstance() != null) {
                Analytics.logEvent(screenName, "TVCast_image_connect_device")
            }
            startActivity(Intent(this@AllImagesActivity, PickCastDeviceActivity::class.java))
          }
        (binding!! as ActivityAllImagesBinding).ivBack.setOnClickListener{ onBackPressed() }

        // Clearing first stops a re-created activity from appending duplicate albums to the shared
        // list.
        albums.clear()
        val uri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME
        )
        // Sorted by datetaken descending, so paths inside an album run newest first and albums
        // appear in the order of their newest image.
        val cursor =
            applicationContext.contentResolver.query(uri, projection, null, null, "datetaken DESC")
        val column_index_data = cursor!!.getColumnIndexOrThrow(projection[0])
        val column_index_folder_name = cursor.getColumnIndexOrThrow(projection[1])
        var folder = 0
        // Group image paths into albums by bucket name
        while (cursor.moveToNext()) {
            val absolutePathOfImage = cursor.getString(column_index_data)
            Log.e("Column", absolutePathOfImage)
            // Linear scan with a case-sensitive name match (ignoreCase is false); with albums
            // [Camera, Screenshots], a Screenshots row sets folder to 1, while a row from "camera"
            // starts a new album.
            for (i in albums.indices) {
                try {
                    if (albums[i].name.equals(cursor.getString(column_index_folder_name), false)) {
                        matchFound = true
                        folder = i
                        break
                    } else {
                        matchFound = false
                    }
                } catch (ex: java.lang.Exception) {
                    continue
                }
            }
            // A match copies the album's existing paths into a new list, appends this path and
            // stores the copy back, which needs images to be non-null; albums built below always
            // have a list.
            if (matchFound) {
                val integers = ArrayList<String>()
                integers.addAll(albums[folder].images!!)
                integers.add(absolutePathOfImage)
                albums[folder].images = integers
            } else {
                // Without a match, a new Folder holding just this path goes to the end of the
                // list; if reading the row throws, the error is logged and the row is dropped.
                try {
                    val integers = ArrayList<String>()
                    integers.add(absolutePathOfImage)
                    val folders = Folder()
                    folders.name = cursor.getString(column_index_folder_name)
                    folders.images = integers
                    albums.add(folders)
                } catch (ex: java.lang.Exception) {
                    LogUtils.logError("Exception", ex.message, "TAG")
                }
            }
        }
        // The cursor is closed only after the whole scan, and the adapter then receives the filled
        // shared list.
        cursor.close()
        val folderAdapter = FolderAdapter(this@AllImagesActivity, albums)
        (binding!! as ActivityAllImagesBinding).gvFolder.adapter = folderAdapter
        (binding!! as ActivityAllImagesBinding).gvFolder.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                if (AppSession.getInstance() != null) {
                    Analytics.logEvent(screenName, "TVCast_image_album_cast")
                }
                // The album opens by its grid position, which indexes the shared albums list.
                val intent = Intent(this@AllImagesActivity, PhotosViewActivity::class.java)
                intent.putExtra("FOLDER_CLICK", position)
                startActivity(intent)
            }
        if (AppSession.getInstance() != null) {
            Analytics.logEvent(screenName, screenName)
        }
    }

    /**
     * For request 100 each grant result is handled on its own: every granted entry calls
     * viewModel.load() and every denied one shows the long toast, so two results can yield one
     * load and one toast.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            for (i in grantResults.indices) {
                if (grantResults.isNotEmpty() && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    viewModel.load()
                } else {
                    Toast.makeText(
                        this@AllImagesActivity,
                        "The app was not allowed to read or write to your storage. Hence, it cannot function properly. Please consider granting it this permission",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    /**
     * Shows a loading dialog 700 ms later through the current thread's looper; Looper.myLooper()
     * is non-null on the main thread, where the back handling that calls this runs.
     */
    fun navigateAfterDelay() {
        val adDialog = DialogHelper.createLoadingDialog(this)
        val mainHandler = Handler(Looper.myLooper()!!)
        mainHandler.postDelayed({ adDialog.show() }, 700)
    }
}
