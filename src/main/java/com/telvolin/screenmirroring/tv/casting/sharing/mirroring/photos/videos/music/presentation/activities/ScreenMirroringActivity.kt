/*
 * Hosts the casting menu and gates some of its entries behind runtime permission prompts. onCreate
 * logs analytics, builds the ad helpers, mirrors the arrow icons for right-to-left languages,
 * picks a banner style from a stored number and gives each menu view a
 * ScreenMirroringClickListener tagged with its own code. The request methods funnel into
 * showPermissionDialog, which either runs the granted action at once or shows a custom dialog
 * whose Allow button passes the permissions and request code to PermissionClickListener. Results
 * come back through onRequestPermissionsResult or onActivityResult, which continue to the next
 * screen, ask again or point the user to settings.
 */
package com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.mediafiles.AllImagesActivity
import app.ads.AdLoaderHelper
import analytics.Analytics
import base.BaseActivity
import app.ui.binding.NotificationPermissionBinding
import bindings.ScreenMirroringBinding
import app.utils.DialogHelper
import app.billing.InterstitialAdManager
import app.listeners.AppSettingsClickListener
import listeners.CancelClickListener
import app.listeners.NavigationLambda
import app.listeners.DelayedNavigationTask
import app.listeners.DialogDismissListener
import app.listeners.PermissionClickListener
import app.listeners.ScreenMirroringClickListener
import app.settings.AppSession
import app.settings.AppPreferences as PrefsHelper

/**
 * Deprecation warnings are silenced for the whole class, which overrides onActivityResult and
 * onBackPressed.
 */
@Suppress("DEPRECATION")
class ScreenMirroringActivity : BaseActivity<ScreenMirroringBinding>() {
    /**
     * Used as the analytics screen name for both the open event and the back event.
     */
    val logTag: String = "ScreenCast_Screen"
    lateinit var adsManager: AdLoaderHelper
    lateinit var preferenceManager: PrefsHelper
    lateinit var sharedInstance: InterstitialAdManager
    var rewardedInterstitialAd: RewardedInterstitialAd? = null
    /**
     * Only results for code 10 take the "open settings" alert path in onRequestPermissionsResult.
     * Codes 101, 102 and 103 are handled by the when branch instead.
     */
    val permissionRequestCode = 10

    companion object {
        /**
         * Used both as the mode code 0 handed to listeners and as index 0 into grantResults.
         */
        const val defaultValue = 0
    }

    override fun inflateBinding(): ScreenMirroringBinding {
        return ScreenMirroringBinding.inflate(layoutInflater)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The outcome is judged from the current permission state, not from resultCode. So a
        // return from code 99 counts as success only if the permissions are granted now.
        if(requestCode == 99){
            // Both checks must pass. On API 33+ they are the image and video media permissions;
            // below that they are the read and write external storage pair.
            val permissionGranted = if (Build.VERSION.SDK_INT >= 33) {
                ContextCompat.checkSelfPermission(
                    this,
                    android.Manifest.permission.READ_MEDIA_IMAGES
                ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                    this,
                    android.Manifest.permission.READ_MEDIA_VIDEO
                ) == PackageManager.PERMISSION_GRANTED
            } else {
                ContextCompat.checkSelfPermission(
                    this,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                    this,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            }
            // On denial the user sees a toast and an alert together. The Settings button gets mode
            // 0, whereas the denial path in onRequestPermissionsResult passes mode 1.
            if(!permissionGranted){
                Toast.makeText(this, resources.getString(R.string.permission_not_granted),Toast.LENGTH_SHORT).show()
                var builder = AlertDialog.Builder(this)
                builder.setTitle(resources.getString(R.string.alert))
                builder.setMessage(resources.getString(R.string.grant_necessary_permissions_settings))
                builder.setPositiveButton(resources.getString(R.string.Settings),AppSettingsClickListener(this,defaultValue))
                builder.setNegativeButton(resources.getString(R.string.cancel),CancelClickListener(3))
                var alertDialog: AlertDialog = builder.create()
                alertDialog.show()
            }
        }
    }

    override fun onBackPressed() {
        // The event is logged only when a session exists, the same guard as in onCreate.
        if (AppSession.getSession() != null) {
            Analytics.logEvent(logTag, "ScreenCast_Back")
        }
        // When ads are shown, the exit dialog is created first and DelayedNavigationTask receives
        // it and runs 700 ms later. This branch does not finish the activity itself.
        if (PrefsHelper.isShowAds()) {
            val dialog = DialogHelper.createExitDialog(this)
            Handler(Looper.myLooper()!!).postDelayed(
                DelayedNavigationTask(defaultValue, dialog, this), 700
            )
        }
        else{
            // Without ads it goes straight home with a "show" extra and then finishes, so this
            // screen leaves the back stack.
            startActivity(
                Intent(
                    this@ScreenMirroringActivity,
                    HomeScreenActivity::class.java
                ).putExtra("show", "show")
            )
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (AppSession.getSession() != null) {
            Analytics.logEvent(logTag, logTag)
        }
        // The helpers are built before the binding block because adsManager is used there for the
        // banner.
        adsManager = AdLoaderHelper(this, this)
        preferenceManager = PrefsHelper(this)
        sharedInstance = InterstitialAdManager.getInstance(this)

        binding!!.apply {
            // Mirror the arrow icons for right-to-left languages
            if (PrefsHelper.getLanguage() == "ur" || PrefsHelper.getLanguage() == "ar") {
                ivNextVideoCast.rotation = 180f
                ivNextImageCast.rotation = 180f
                ivNextWebCast.rotation = 180f
                ivNextSC.rotation = 180f
            }
            // A missing key yields 5, which falls into the else branch. For example: 1 loads a
            // collapsible banner, 2 loads a regular banner with false as its flag, and 0 or 5
            // hides the shimmer and loads nothing.
            val bannerStatus = PrefsHelper.prefs!!.getInt("SCREENCASTING_BANNER_AD", 5)

            if (bannerStatus == 1) {
                adsManager.loadCollapsibleBanner(rlBannerAd, shimmerFrameLayout.root)
            } else if (bannerStatus == 2) {
                adsManager.loadBanner(
                    rlBannerAd,
                    shimmerFrameLayout.root,
                    false
                )
            } else {
                // No banner: hide the shimmer placeholder
                shimmerFrameLayout.root.visibility = View.GONE
            }

        }
        // Every menu view shares the listener class. The second argument (0 to 5) is the only
        // thing that tells the actions apart.
        binding!!.imgHowToCast.setOnClickListener(
            ScreenMirroringClickListener(this, defaultValue)
        )
        binding!!.ivScreenMirroring.setOnClickListener(
            ScreenMirroringClickListener(this, 1)
        )
        binding!!.cvWebCast.setOnClickListener(
            ScreenMirroringClickListener(this, 2)
        )
        binding!!.imgImageCast.setOnClickListener(
            ScreenMirroringClickListener(this, 3)
        )
        binding!!.imgVideoCast.setOnClickListener(
            ScreenMirroringClickListener(this, 4)
        )
        binding!!.ivBack.setOnClickListener(
            ScreenMirroringClickListener(this, 5)
        )
    }
    /**
     * Uses request code 101. onGranted runs only if the permission is already held; a grant made
     * through the system prompt reaches WebActivity via the 101 branch of
     * onRequestPermissionsResult instead.
     */
    fun requestNotificationPermission() {
        showPermissionDialog(
            requestCode = 101,
            isNotificationPermission = true,
            imageRes = R.drawable.img_notification_permission,
            title = getString(R.string.enable_notifications),
            message = getString(R.string.notification_desc),
            onGranted = {
                startActivity(Intent(this, WebActivity::class.java))
            }
        )
    }

    /**
     * Checks the needed permissions and, if any is missing, shows the custom dialog rather than
     * calling the system prompt directly. requestCode is only carried through to
     * PermissionClickListener, so the later result lands in the matching branch of
     * onRequestPermissionsResult.
     */
    fun showPermissionDialog(
        requestCode: Int,
        isNotificationPermission: Boolean,
        imageRes: Int,
        title: String,
        message: String,
        onGranted: () -> Unit
    ) {
        // The notification flag takes priority over the API level. Storage requests use media
        // permissions on API 33+ and external storage permissions below.
        val permissions = if (isNotificationPermission) {
            arrayOf(android.Manifest.permission.POST_NOTIFICATIONS)
        } else if (Build.VERSION.SDK_INT >= 33) {
            arrayOf(
                android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.READ_MEDIA_VIDEO
            )
        } else {
            arrayOf(
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
        // If every permission is already held, no dialog appears and onGranted runs synchronously.
        val allGranted = permissions.all { permission ->
            ContextCompat.checkSelfPermission(
                this,
                permission
            ) == PackageManager.PERMISSION_GRANTED
        }
        if (!allGranted) {
            // True when the system would still show a rationale for at least one permission
            val shouldAskAgain = permissions.any { permission ->
                ActivityCompat.shouldShowRequestPermissionRationale(this, permission)
            }
            // Any exception while building the dialog is printed and swallowed, so the user then
            // sees nothing and onGranted is not run.
            try {
                val bindingMain = NotificationPermissionBinding.inflate(getLayoutInflater())
                val builder = androidx.appcompat.app.AlertDialog.Builder(this)
                // Not cancelable, so only Allow or Cancel can close it.
                builder.setCancelable(false)
                builder.setView(bindingMain.getRoot())
                val alertDialog = builder.create()
                // A transparent window background lets the custom layout's own shape show through.
                alertDialog.getWindow()
                    ?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                Glide.with(this).load(imageRes).into(bindingMain.img as android.widget.ImageView)
                bindingMain.txtSub1.setText(title)
                bindingMain.txtSub2.setText(message)
                // Allow hands the dialog, the rationale flag, the permission array, the request
                // code and mode 1 to PermissionClickListener.
                bindingMain.btnAllow.setOnClickListener(
                    PermissionClickListener(
                        alertDialog,
                        shouldAskAgain,
                        this,
                        permissions,
                        requestCode,
                        1
                    )
                )
                // Cancel only passes the dialog and code 6 to DialogDismissListener. No result
                // callback follows.
                bindingMain.btnCancel.setOnClickListener(
                    DialogDismissListener(
                        alertDialog, 6
                    )
                )
                alertDialog.show()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        } else {
            onGranted()
        }
    }
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissionsList: Array<String>,
        grantResults: IntArray
    ) {
        // Routes results by request code: 10 goes to the settings alert, and 101, 102 and 103 go
        // to the when branches below. Any other code is ignored.
        super.onRequestPermissionsResult(requestCode, permissionsList, grantResults)
        if (requestCode == permissionRequestCode) {
            if (grantResults.isNotEmpty()) {
                // Index i of grantResults belongs to permissionsList[i]. The break keeps a single
                // alert even if several are denied.
                for (index in permissionsList.indices) {
                    // Each permission's own result is read, and the first denied entry opens a
                    // single settings dialog.
                    if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                        val builder = AlertDialog.Builder(this)
                        builder.setTitle(resources.getString(R.string.alert))
                        builder.setMessage(resources.getString(R.string.grant_necessary_permissions_settings))
                        builder.setPositiveButton("Settings",AppSettingsClickListener(this,1))
                        builder.setNegativeButton(resources.getString(R.string.cancel), CancelClickListener(4))
                        val alertDialog = builder.create()
                        alertDialog.show()
                        break
                    }
                }
            }
        } else {
            when (requestCode) {
                101 -> {
                    // Only index 0 is read because the 101 request asks for the single
                    // notification permission.
                    if (grantResults.isNotEmpty() && grantResults[defaultValue] == PackageManager.PERMISSION_GRANTED) {
                        startActivity(Intent(this, WebActivity::class.java))
                    } else {
                        // A denial loops back into the custom dialog, which re-checks first, so
                        // the user is asked again after each refusal.
                        requestNotificationPermission()
                    }
                }
                102, 103 -> {
                    // Every entry must be granted. An empty array, as from an interrupted request,
                    // counts as denied and shows the dialog again.
                    if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                        // Permission granted, proceed with flow: 102 photos, 103 videos
                        NavigationLambda(requestCode, 1, this).invoke()

                    } else {
                        // Permission denied, show dialog again
                        requestStoragePermission(requestCode)
                    }
                }
            }

        }
    }
    /**
     * The request code is forwarded unchanged, so a system grant returns to the 102/103 branch.
     * That branch invokes the same NavigationLambda setup used here for the already-granted case.
     */
    fun requestStoragePermission(requestCode: Int) {
        showPermissionDialog(
            requestCode = requestCode,
            isNotificationPermission = false,
            imageRes = R.drawable.img_storage_permission,
            title = getString(R.string.storage_permission_required),
            message = getString(R.string.allow_access_to_media_files_for_this_app_to_function_properly),
            onGranted = NavigationLambda(requestCode, 1, this)
        )
    }
}
