/*
 * Runs the direct mirroring screen. It inflates the layout and checks each required view by hand,
 * then wires three views to MirroringClickListener with indices 0, 1 and 2. It loads a banner ad
 * into the container, using the collapsible or the standard form based on a stored preference.
 * onCreate runs super.onCreate first, then reads binding and casts it to ConstraintLayoutBinding,
 * the type that createBinding returns. Analytics events are logged on open and on back only while
 * an AppSession instance exists.
 */
package com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import android.widget.ToggleButton
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.ads.AdLoaderHelper
import analytics.Analytics
import app.billing.InterstitialAdManager
import app.listeners.MirroringClickListener
import app.settings.AppSession
import app.settings.AppPreferences as PrefsHelper
import base.BaseActivity
import app.ui.binding.ConstraintLayoutBinding
import app.ui.binding.ShimmerBinding
import util.Log2 as ViewLookup
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R

class DirectMirroringActivity : BaseActivity<ViewBinding>() {

    /**
     * Assigned in onCreate and only ever called through ?. here, so a call made before onCreate
     * does nothing.
     */
    var bannerAdHelper: AdLoaderHelper? = null

    /**
     * Both lateinit fields are assigned in onCreate; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rewardedAdManager: InterstitialAdManager
    lateinit var preferenceManager: PrefsHelper
    var rewardedInterstitialAd: RewardedInterstitialAd? = null

    // Binds the layout by hand; the id of the first required view that is missing is reported
    override fun createBinding(): ViewBinding {
        // Inflated with no parent and attachToRoot false, so the caller decides where the root
        // view is attached.
        val view = layoutInflater.inflate(R.layout.activity_direct_mirroring, null, false)
        // missingId always holds the id being checked, so on failure it names the first absent
        // view. For example, if animation_view and bottom exist but clientStatus does not, the
        // exception names clientStatus.
        var missingId = R.id.animation_view
        if (ViewLookup.findChildViewById<ImageView>(missingId, view) != null) {
            missingId = R.id.bottom
            if (ViewLookup.findChildViewById<ConstraintLayout>(missingId, view) != null) {
                missingId = R.id.clientStatus
                if (ViewLookup.findChildViewById<TextView>(missingId, view) != null) {
                    missingId = R.id.imgHowTo
                    // Only some lookups are kept in vals to be passed into the binding; the rest
                    // are checked for presence only.
                    val imageFirst = ViewLookup.findChildViewById<ImageView>(missingId, view)
                    if (imageFirst != null) {
                        missingId = R.id.infomation
                        if (ViewLookup.findChildViewById<LinearLayout>(missingId, view) != null) {
                            missingId = R.id.ivback
                            val imageSecond = ViewLookup.findChildViewById<ImageView>(missingId, view)
                            if (imageSecond != null) {
                                missingId = R.id.one
                                if (ViewLookup.findChildViewById<TextView>(missingId, view) != null) {
                                    missingId = R.id.rlBannerAd
                                    val containerLayout = ViewLookup.findChildViewById<RelativeLayout>(missingId, view)
                                    if (containerLayout != null) {
                                        missingId = R.id.rlHeader
                                        if (ViewLookup.findChildViewById<RelativeLayout>(missingId, view) != null) {
                                            missingId = R.id.shimmerFrameLayout
                                            val shimmerView = ViewLookup.findChildViewById<View>(missingId, view)
                                            if (shimmerView != null) {
                                                // The shimmer view gets its own nested binding,
                                                // which onCreate later uses to reach shimmerLayout.
                                                val shimmerBinding = ShimmerBinding.bind(shimmerView)
                                                missingId = R.id.start
                                                val actionButton = ViewLookup.findChildViewById<AppCompatButton>(missingId, view)
                                                if (actionButton != null) {
                                                    missingId = R.id.three
                                                    if (ViewLookup.findChildViewById<TextView>(missingId, view) != null) {
                                                        missingId = R.id.toggleButton
                                                        if (ViewLookup.findChildViewById<ToggleButton>(missingId, view) != null) {
                                                            missingId = R.id.two
                                                            if (ViewLookup.findChildViewById<TextView>(missingId, view) != null) {
                                                                // The root is cast to ConstraintLayout, so a layout
                                                                // with a different root type throws
                                                                // ClassCastException instead of the missing-view
                                                                // exception.
                                                                return ConstraintLayoutBinding(
                                                                    view as ConstraintLayout,
                                                                    imageFirst,
                                                                    imageSecond,
                                                                    containerLayout,
                                                                    shimmerBinding,
                                                                    actionButton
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
                    }
                }
            }
        }
        // getResourceName returns the qualified package:type/entry name, which makes the message
        // readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    @Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Whatever the request code, only a result that is not RESULT_OK or that has null data
        // leads to any action.
        if (resultCode == RESULT_OK && data != null) {
        } else {
            // Tells the user the media projection permission was denied.
            Toast.makeText(
                this,
                resources.getString(R.string.permission_denied_media_projection),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * The same string is used both as the screen and as the event name in the open event.
     */
    val screenName: String = "ScreenCasting_Screen"

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onBackPressed() {
        // The back event is logged only when an AppSession instance exists; without one, the
        // screen closes silently.
        if (AppSession.getInstance() != null) Analytics.logEvent(
            screenName, "Cast_back"
        )
        // The activity is finished directly rather than through super.onBackPressed.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The open event follows the same AppSession guard as the back event.
        if (AppSession.getInstance() != null) Analytics.logEvent(screenName, screenName)

        // These helpers are created after super.onCreate so that they receive a fully created
        // activity.
        preferenceManager = PrefsHelper(this)
        bannerAdHelper = AdLoaderHelper(this, this)
        rewardedAdManager = InterstitialAdManager.getInstance(this)

        // The !! throws if binding is null, and the cast throws if createBinding returned another
        // type.
        val binding = binding!! as ConstraintLayoutBinding

        // The integer passed to each listener tells the listener which view was tapped.
        binding.imageSecond.setOnClickListener(
            MirroringClickListener(
                this, 0
            )
        )
        binding.imageFirst.setOnClickListener(
            MirroringClickListener(
                this, 1
            )
        )
        binding.yesBtn.setOnClickListener(
            MirroringClickListener(
                this, 2
            )
        )


        // A missing key counts as true, so the collapsible banner is the default; prefs!! throws
        // if the shared preferences are null.
        if (PrefsHelper.prefs!!.getBoolean("screencast_connect_banner_ad", true)) {
            bannerAdHelper?.loadCollapsibleBanner(binding.containerLayout, binding.shimmerBinding.shimmerLayout)
        } else {
            // The non-collapsible banner uses the same container and shimmer placeholder as the
            // collapsible one.
            bannerAdHelper?.loadBanner(binding.containerLayout, binding.shimmerBinding.shimmerLayout, false)
        }

    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
