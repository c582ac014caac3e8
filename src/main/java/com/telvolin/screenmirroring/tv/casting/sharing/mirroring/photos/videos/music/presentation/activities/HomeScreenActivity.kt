/*
 * Runs the home screen: it binds its views by hand, hands the home cards to a shared click
 * listener, loads a native ad, builds a billing client and opens a notification prompt during
 * onCreate. Permission requests go through requestPermissionsWithDialog. When every permission is
 * already granted it runs the follow-up action at once; otherwise it shows a custom dialog whose
 * Allow button gets the permissions and the request code. Results come back through
 * onRequestPermissionsResult, where codes 102 and 103 loop back into the storage variant. Back
 * presses and the device connection state open further AdDialog popups. Listener objects are built
 * during construction, while the lateinit managers exist only after onCreate assigns them.
 */
package com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.w_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.q0_2

import com.bumptech.glide.Glide
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.material.card.MaterialCardView
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R

import androidx.core.app.ActivityCompat
import app.ads.AdLoaderHelper as AdsManager
import base.BaseActivity
import g5.b_2 as BillingClient
import androidx.core.content.ContextCompat as ContextPermissions
import contracts.ResultContract
import app.ui.binding.BackPressDialogBinding
import app.ui.binding.CardGridBinding
import databinding.ConnectedDeviceDialogBinding
import app.ui.binding.NotificationPermissionBinding
import app.ui.binding.RewardDialogBinding
import app.ui.binding.NativeAdBinding
import delegates.LazyFactory
import dialogs.AdDialog
import app.billing.InterstitialAdManager
import listeners.CancelClickListener
import app.listeners.DialogDismissListener
import app.listeners.HomeBillingListener as HomeCallback
import app.listeners.HomeDialogClickListener
import app.listeners.HomeMenuClickListener
import app.listeners.NavigationLambda
import app.listeners.PermissionClickListener
import app.listeners.RewardAdClickListener
import listeners.SettingsClickListener
import app.listeners.ViewModelSupplier
import f4.f_2 as ChangeFlags
import app.settings.AppPreferences
import app.settings.AppSession
import analytics.Analytics
import util.Log2 as ViewUtils
import java.util.ArrayList

/** Java's String.concat, which the view lookups below call. */
private fun String.concat(other: String) = this + other

/**
 * Every view access below goes through binding!!, so any method that touches views throws if
 * BaseActivity has not populated binding by then.
 */
class HomeScreenActivity : BaseActivity<CardGridBinding>() {
    /**
     * Passed as both arguments to Analytics.logScreen in onCreate.
     */
    val screenName = "Home_Screen"
    /**
     * A result carrying this code gets the denial check in onRequestPermissionsResult, while codes
     * 102 and 103 take the storage path instead.
     */
    val permissionRequestCode = 10

    /**
     * Property initialisers and init blocks run in declaration order during construction, so this
     * block runs before purchasesUpdatedListener is created.
     */
    init {
        LazyFactory.create(LazyThreadSafetyMode.NONE, ViewModelSupplier(this, 0))
    }

    /**
     * Passed to the billing client in onCreate; the second argument tells apart the four
     * HomeCallback instances built here, numbered 0 to 3.
     */
    val purchasesUpdatedListener: HomeCallback = HomeCallback(this, 0)

    init {
        // Registering during construction means the launcher exists before the activity starts,
        // which AndroidX requires of registerForActivityResult.
        registerForActivityResult(ResultContract(0), HomeCallback(this, 1))
    }

    val purchaseStateListener: HomeCallback = HomeCallback(this, 2)
    val purchaseTokenListener: HomeCallback = HomeCallback(this, 3)

    /**
     * These lateinit fields are assigned in onCreate, so reading preferenceManager, adsManager,
     * interstitialManager or billingClient before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var preferenceManager: AppPreferences
    lateinit var adsManager: AdsManager
    lateinit var interstitialManager: InterstitialAdManager
    var rewardedInterstitialAd: RewardedInterstitialAd? = null
    lateinit var billingClient: BillingClient

    companion object {
        /**
         * Companion state is shared by every instance of this activity rather than held per
         * screen.
         */
        var instanceTag: String? = null

        init {
            ArrayList<Any?>()
        }
    }

    /**
     * Looks each required child up by id and throws a NullPointerException naming the missing
     * resource, so a layout edit that drops or renames any of these ids fails here with that name.
     * Every lookup must succeed, including those whose view is not handed to the binding.
     */
    override fun inflateBinding(): CardGridBinding {
        // Inflated with a null parent and attachToRoot false, so no container layout params are
        // applied and the view is not attached yet.
        val inflate = layoutInflater.inflate(R.layout.activity_home_screen, null, false)
        val btnImage = ViewUtils.findChildViewById(R.id.btnImage, inflate) as MaterialCardView? ?: throw NullPointerException("Missing required view with ID: ".concat(inflate.resources.getResourceName(R.id.btnImage)))
        val ivSettings = ViewUtils.findChildViewById(R.id.btnSettings, inflate) as ImageView? ?: throw NullPointerException("Missing required view with ID: ".concat(inflate.resources.getResourceName(R.id.btnSettings)))
        val btnVideo = ViewUtils.findChildViewById(R.id.btnVideo, inflate) as MaterialCardView? ?: throw NullPointerException("Missing required view with ID: ".concat(inflate.resources.getResourceName(R.id.btnVideo)))
        val btnWhiteboard = ViewUtils.findChildViewById(R.id.btnWhiteboard, inflate) as MaterialCardView? ?: throw NullPointerException("Missing required view with ID: ".concat(inflate.resources.getResourceName(R.id.btnWhiteboard)))
        val ivwifi = ViewUtils.findChildViewById(R.id.cvConnectWifi, inflate) as ImageView? ?: throw NullPointerException("Missing required view with ID: ".concat(inflate.resources.getResourceName(R.id.cvConnectWifi)))
        val guideline = ViewUtils.findChildViewById(R.id.guideline, inflate) as Guideline? ?: throw NullPointerException("Missing required view with ID: ".concat(inflate.resources.getResourceName(R.id.guideline)))
        // The layout root must itself be a ConstraintLayout, or this cast throws
        // ClassCastException.
        val constraintLayout = inflate as ConstraintLayout
        val iconArrow1 = ViewUtils.findChildViewById(R.id.iconArrow1, inflate) as ImageView? ?: throw NullPointerException("Missing required view with ID: ".concat(inflate.resources.getResourceName(R.id.iconArrow1)))
        val iconArrow2 = ViewUtils.findChildViewById(R.id.iconArrow2, inflate) as ImageView? ?: throw NullPointerException("Missing required view with ID: ".concat(inflate.resources.getResourceName(R.id.iconArrow2)))
        val iconMirroring = ViewUtils.findChildViewById(R.id.iconMirroring, inflate) as ImageView? ?: throw NullPointerException("Missing required view with ID: ".concat(inflate.resources.getResourceName(R.id.iconMirroring)))
        val iconPrivacy = ViewUtils.findChildViewById(R.id.iconPrivacy, inflate) as ImageView? ?: throw NullPointerException("Missing required view with ID: ".concat(inflate.resources.getResourceName(R.id.iconPrivacy)))
        val ivScreenCasting = ViewUtils.findChildViewById(R.id.ivScreenCasting, inflate) as MaterialCardView? ?: throw NullPointerException("Missing required view with ID: ".concat(inflate.resources.getResourceName(R.id.ivScreenCasting)))
        val layoutAd = ViewUtils.findChildViewById(R.id.layoutAd, inflate) as MaterialCardView? ?: throw NullPointerException("Missing required view with ID: ".concat(inflate.resources.getResourceName(R.id.layoutAd)))
        val layoutBottomAd = ViewUtils.findChildViewById(R.id.layoutBottomAd, inflate) as RelativeLayout? ?: throw NullPointerException("Missing required view with ID: ".concat(inflate.resources.getResourceName(R.id.layoutBottomAd)))
        val layoutButtons = ViewUtils.findChildViewById(R.id.layoutButtons, inflate) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ".concat(inflate.resources.getResourceName(R.id.layoutButtons)))
        val layoutTitle = ViewUtils.findChildViewById(R.id.layoutTitle, inflate) as ConstraintLayout? ?: throw NullPointerException("Missing required view with ID: ".concat(inflate.resources.getResourceName(R.id.layoutTitle)))
        val llPremium = ViewUtils.findChildViewById(R.id.llPremium, inflate) as ImageView? ?: throw NullPointerException("Missing required view with ID: ".concat(inflate.resources.getResourceName(R.id.llPremium)))
        val rlBannerAd = ViewUtils.findChildViewById(R.id.rlBannerAd, inflate) as RelativeLayout? ?: throw NullPointerException("Missing required view with ID: ".concat(inflate.resources.getResourceName(R.id.rlBannerAd)))
        // The shimmer placeholder is found as a plain View and then wrapped by
        // NativeAdBinding.bind, which gives the nested ad layout its own binding object.
        val shimmerView = ViewUtils.findChildViewById<View>(R.id.shimmerFrameLayout, inflate) ?: throw NullPointerException("Missing required view with ID: ".concat(inflate.resources.getResourceName(R.id.shimmerFrameLayout)))
        val shimmerLayoutBinding = NativeAdBinding.bind(shimmerView)
        val txtAdd = ViewUtils.findChildViewById(R.id.txtAdd, inflate) as TextView? ?: throw NullPointerException("Missing required view with ID: ".concat(inflate.resources.getResourceName(R.id.txtAdd)))
        val txtMirroring = ViewUtils.findChildViewById(R.id.txtMirroring, inflate) as TextView? ?: throw NullPointerException("Missing required view with ID: ".concat(inflate.resources.getResourceName(R.id.txtMirroring)))
        val txtTitle = ViewUtils.findChildViewById(R.id.txtTitle, inflate) as TextView? ?: throw NullPointerException("Missing required view with ID: ".concat(inflate.resources.getResourceName(R.id.txtTitle)))
        val txtWhiteboard = ViewUtils.findChildViewById(R.id.txtWhiteboard, inflate) as TextView? ?: throw NullPointerException("Missing required view with ID: ".concat(inflate.resources.getResourceName(R.id.txtWhiteboard)))
        // The argument order must match the CardGridBinding constructor. Several parameters share
        // a view type, so a swap would still compile and bind the wrong view.
        return CardGridBinding(
            constraintLayout,
            btnImage,
            ivSettings, btnVideo, btnWhiteboard, ivwifi, ivScreenCasting, layoutBottomAd, llPremium,
            rlBannerAd, shimmerLayoutBinding
        )
    }

    /**
     * Order matters: adsManager is assigned before the native ad loads through it, and
     * billingClient is built before the notification prompt opens.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Screen views are logged only when AppSession has a user.
        if (AppSession.getUser() != null) {
            val g2 = this.screenName
            Analytics.logScreen(g2, g2)
        }
        this.preferenceManager = AppPreferences(this)
        this.adsManager = AdsManager(this, this)
        this.interstitialManager = InterstitialAdManager.getInstance(this)
        val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        preferenceManager
        // prefs is unwrapped with !!, so this throws if AppPreferences.prefs is still null here.
        // The flag defaults to true, so a missing key still loads the ad into rvAll with the
        // shimmer container and R.layout.native_home.
        if (AppPreferences.prefs!!.getBoolean("homescreen_native_ad", true)) {
            this.adsManager.loadNativeAd(this, (binding!!).rvAll, (binding!!).nativeCard.containerShimmerLayout, R.layout.native_home, true)
        } else {
            (binding!!).containerLayout.visibility = View.GONE
        }
        (binding!!).imgAudio.setOnClickListener(HomeMenuClickListener(this, 0))
        (binding!!).cvVideos.setOnClickListener(HomeMenuClickListener(this, 1))
        (binding!!).cvAll.setOnClickListener(HomeMenuClickListener(this, 2))
        (binding!!).imgVideos.setOnClickListener(HomeMenuClickListener(this, 3))
        (binding!!).cvDocs.setOnClickListener(HomeMenuClickListener(this, 4))
        (binding!!).imgAll.setOnClickListener(HomeMenuClickListener(this, 5))
        (binding!!).cvAudio.setOnClickListener(HomeMenuClickListener(this, 6))
        // builder3 is built from true plus builder2's b, after builder2's a is set to true. The
        // check below throws unless builder3.a is true.
        val builder2 = ChangeFlags(1)
        builder2.a = true
        val builder3: ChangeFlags = ChangeFlags(
            true,
            builder2.b
        )
        val listener = this.purchasesUpdatedListener
        if (listener == null) {
            throw IllegalArgumentException("Please provide a valid listener for purchases updates.")
        }
        if (!builder3.a) {
            throw IllegalArgumentException("Pending purchases for one-time products must be supported.")
        }
        val client = if (listener != null) {
            BillingClient(builder3, this, listener)
        } else {
            BillingClient(builder3, this)
        }
        this.billingClient = client
        client.Q(q0_2(this, 3))
        // Request code 101 with isNotification true asks for POST_NOTIFICATIONS. If that is
        // already granted, w_2.D runs at once and no dialog appears. onRequestPermissionsResult
        // has no branch for 101, so its result gets only the superclass handling.
        requestPermissionsWithDialog(
            101,
            true,
            R.drawable.img_notification_permission,
            getString(R.string.enable_notifications),
            getString(R.string.notification_desc),
            w_2.D
        )
    }

    /**
     * Recomputes storage access on every result. z is true only when both permissions of the pair
     * for this API level are granted; 0 is PERMISSION_GRANTED.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        var z = false
        // API 33 and above check the two media permissions, and older levels check the two
        // external storage permissions. This is the same split that requestPermissionsWithDialog
        // uses.
        if (Build.VERSION.SDK_INT >= 33) {
            if (ContextPermissions.checkSelfPermission(
                    this,
                    "android.permission.READ_MEDIA_IMAGES"
                ) == 0 && ContextPermissions.checkSelfPermission(
                    this,
                    "android.permission.READ_MEDIA_VIDEO"
                ) == 0
            ) {
                z = true
            }
        } else if (ContextPermissions.checkSelfPermission(
                this,
                "android.permission.WRITE_EXTERNAL_STORAGE"
            ) == 0 && ContextPermissions.checkSelfPermission(
                this,
                "android.permission.READ_EXTERNAL_STORAGE"
            ) == 0
        ) {
            z = true
        }
        // Only request code 99 is acted on; any other code, or 99 with access granted, leaves the
        // screen as it is. Example: on API 34 with READ_MEDIA_IMAGES granted but READ_MEDIA_VIDEO
        // denied, z stays false, so a 99 result shows the toast and the Settings dialog.
        if (requestCode == 99 && !z) {
            Toast.makeText(
                this,
                resources.getString(R.string.permission_not_granted),
                Toast.LENGTH_SHORT
            ).show()
            val builder = AlertDialog.Builder(this)
            builder.setTitle(resources.getString(R.string.alert))
            builder.setMessage(resources.getString(R.string.grant_necessary_permissions_settings))
            // SettingsClickListener takes index 0 here and 1 in onRequestPermissionsResult, which
            // keeps the two dialogs' button handlers distinct.
            builder.setPositiveButton(
                resources.getString(R.string.Settings),
                SettingsClickListener(this, 0)
            )
            builder.setNegativeButton(
                resources.getString(R.string.cancel),
                CancelClickListener(0)
            )
            builder.create().show()
        }
    }

    /**
     * With ads enabled, back opens a confirmation dialog and returns before super, so the activity
     * stays open while the dialog is up. Otherwise finishAffinity closes this task's activities
     * and super runs after it.
     */
    override fun onBackPressed() {
        preferenceManager
        if (AppPreferences.isShowAds()) {
            val builder = AdDialog(this)
            val c0 = BackPressDialogBinding.inflate(LayoutInflater.from(this))
            builder.params.cancelable = true
            builder.setView(c0.rootLayout)
            // The banner loads into the dialog's own layout, and the dialog's shimmer container is
            // passed alongside it.
            adsManager.loadBanner(c0.bannerAdLayout, c0.shimmerFrame.containerShimmerLayout, false)
            val string = resources.getString(R.string.confirmation_text_leave)
            c0.dialogMessage.text = string
            val create = builder.create()
            // Yes goes to HomeDialogClickListener with index 0 and the created dialog; No is
            // handled by DialogDismissListener with index 1.
            c0.yesButton.setOnClickListener(
                HomeDialogClickListener(0, create, this)
            )
            c0.noButton.setOnClickListener(DialogDismissListener(create, 1))
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog spans the full width at
            // content height. ColorDrawable(0) is fully transparent, so the layout's own
            // background shows.
            val window2 = create.window!!
            window2.setLayout(-1, -2)
            val window3 = create.window!!
            window3.setBackgroundDrawable(ColorDrawable(0))
            create.show()
            return
        }
        finishAffinity()
        super.onBackPressed()
    }

    /**
     * Adds nothing beyond the superclass; the same is true of onPause and onResume below.
     */
    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissionsList: Array<String>,
        grantResults: IntArray,
    ) {
        // Only code 10 and codes 102 and 103 are handled; any other code gets just this superclass
        // call.
        super.onRequestPermissionsResult(requestCode, permissionsList, grantResults)
        if (requestCode == this.permissionRequestCode) {
            // An empty grantResults array skips the check and returns, so no dialog shows.
            if (grantResults.isNotEmpty()) {
                for (index in permissionsList.indices) {
                    // -1 is PackageManager.PERMISSION_DENIED. Each permission's own result is
                    // read, and the first denied entry opens a single settings dialog.
                    if (grantResults[index] == -1) {
                        val builder = AlertDialog.Builder(this)
                        builder.setTitle(resources.getString(R.string.alert))
                        builder.setMessage(
                            resources.getString(R.string.grant_necessary_permissions_settings)
                        )
                        // Unlike the dialog in onActivityResult, this Settings label is a literal
                        // string, not a resource.
                        builder.setPositiveButton("Settings", SettingsClickListener(this, 1))
                        builder.setNegativeButton(
                            resources.getString(R.string.cancel),
                            CancelClickListener(1)
                        )
                        builder.create().show()
                        break
                    }
                }
                return
            }
            return
        } else if (requestCode == 102 || requestCode == 103) {
            // Re-enters the storage request with the same code. If the user has now granted
            // access, its NavigationLambda runs; if not, the custom dialog appears again.
            requestStoragePermission(requestCode)
        }
    }

    override fun onResume() {
        super.onResume()
    }


    /**
     * Shows the custom dialog only when a permission is missing, and otherwise calls function
     * directly. Example: isNotification false on API 30, with READ_EXTERNAL_STORAGE granted and
     * WRITE_EXTERNAL_STORAGE denied, makes all() false, so the dialog shows and function does not
     * run here.
     */
    fun requestPermissionsWithDialog(
        requestCode: Int, isNotification: Boolean, img: Int, title: String?,
        description: String?, function: () -> Unit,
    ) {
        val requiredPermissions: Array<String> = if (isNotification) {
            arrayOf("android.permission.POST_NOTIFICATIONS")
        } else {
            if (Build.VERSION.SDK_INT >= 33) {
                arrayOf("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO")
            } else {
                arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
            }
        }
        val allPermissionsGranted = requiredPermissions.all {
            ContextPermissions.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
        }
        if (!allPermissionsGranted) {
            // True when the system reports a rationale for at least one permission. It is passed
            // to PermissionClickListener together with the permissions and the request code.
            val showSystemPopup = requiredPermissions.any {
                ActivityCompat.shouldShowRequestPermissionRationale(this, it)
            }
            try {
                val c0 = NotificationPermissionBinding.inflate(this.layoutInflater)
                val adDialog = AdDialog(this)
                // The dialog is marked non-cancelable through AdDialog's params, unlike the
                // back-press and device dialogs, which set it to true.
                adDialog.params.cancelable = false
                adDialog.setView(c0.rootView)
                val create = adDialog.create()
                create.window?.setBackgroundDrawable(
                    ColorDrawable(0)
                )
                // Glide loads the drawable resource id img into the dialog's header image.
                val requestManager = Glide.with(this)
                requestManager.load(img).into(c0.img as ImageView)
                c0.txtSub1.text = title
                c0.txtSub2.text = description
                c0.btnAllow.setOnClickListener(
                    PermissionClickListener(
                        create, showSystemPopup, this, requiredPermissions, requestCode, 0
                    )
                )
                c0.btnCancel.setOnClickListener(
                    DialogDismissListener(create, 2)
                )
                // Returning after show means function is not called on this path; it runs later
                // only through whatever the Allow handler does.
                create.show()
                return
            } catch (e2: Exception) {
                e2.printStackTrace()
                return
            }
        }
        function()
    }

    /**
     * Storage variant of the request: NavigationLambda is built with requestCode, index 0 and this
     * activity. It runs only once both storage permissions for the API level are granted.
     */
    fun requestStoragePermission(requestCode: Int) {
        requestPermissionsWithDialog(
            requestCode,
            false,
            R.drawable.img_storage_permission,
            getString(R.string.storage_permission_required),
            getString(R.string.allow_access_to_media_files_for_this_app_to_function_properly),
            NavigationLambda(requestCode, 0, this)
        )
    }

    /**
     * The connected state shows the dialog with the device name; the not-connected state shows the
     * connect prompt.
     */
    fun onDeviceConnected() = showConnectedDeviceDialog()

    fun onDeviceNotConnected() = showConnectDeviceDialog()

    /**
     * The layout is bound by hand the same way as in inflateBinding, so each of its three ids must
     * exist and its root must be a LinearLayout.
     */
    fun showConnectedDeviceDialog() {
        val adDialog = AdDialog(this)
        val from = LayoutInflater.from(this)
        val layoutRes = R.layout.connected_device_dialog
        val inflate = from.inflate(layoutRes, null, false)
        val noButton = ViewUtils.findChildViewById(R.id.noButton, inflate) as TextView? ?: throw NullPointerException("Missing required view with ID: ".concat(inflate.resources.getResourceName(R.id.noButton)))
        val txtDeviceName = ViewUtils.findChildViewById(R.id.txtDeviceName, inflate) as TextView? ?: throw NullPointerException("Missing required view with ID: ".concat(inflate.resources.getResourceName(R.id.txtDeviceName)))
        val yesButton = ViewUtils.findChildViewById(R.id.yesButton, inflate) as TextView? ?: throw NullPointerException("Missing required view with ID: ".concat(inflate.resources.getResourceName(R.id.yesButton)))
        val rootLayout = inflate as LinearLayout
        ConnectedDeviceDialogBinding(rootLayout, noButton, txtDeviceName, yesButton)
        adDialog.params.cancelable = true
        adDialog.setView(rootLayout)
        val create = adDialog.create()
        val connectableDevice = PickCastDeviceActivity.selectedDevice
        // friendlyName is read from the shared PickCastDeviceActivity.selectedDevice. When no
        // device is set, the safe call yields null and the TextView shows no text.
        txtDeviceName.text = PickCastDeviceActivity.selectedDevice?.friendlyName
        // Both buttons get only DialogDismissListener, with indices 4 and 5.
        yesButton.setOnClickListener(
            DialogDismissListener(create, 4)
        )
        noButton.setOnClickListener(
            DialogDismissListener(create, 5)
        )
        val window2 = create.window!!
        window2.setLayout(-1, -2)
        val window3 = create.window!!
        window3.setBackgroundDrawable(ColorDrawable(0))
        create.show()
    }

    /**
     * Reuses the reward dialog layout and relabels yesButton with the connect text. The cross goes
     * to DialogDismissListener, yes to RewardAdClickListener and no to HomeDialogClickListener
     * with index 1. There is no setLayout call here, so the window keeps its default size.
     */
    fun showConnectDeviceDialog() {
        val adDialog = AdDialog(this)
        val d0 = RewardDialogBinding.inflate(LayoutInflater.from(this))
        adDialog.params.cancelable = true
        adDialog.setView(d0.rootView)
        val create = adDialog.create()
        d0.yesButton.setText(R.string.connect_device)
        d0.cross.setOnClickListener(DialogDismissListener(create, 3))
        d0.yesButton.setOnClickListener(RewardAdClickListener(this, create, 0, 0))
        d0.noButton.setOnClickListener(
            HomeDialogClickListener(1, create, this)
        )
        val window = create.window!!
        window.setBackgroundDrawable(ColorDrawable(0))
        create.show()
    }

}
