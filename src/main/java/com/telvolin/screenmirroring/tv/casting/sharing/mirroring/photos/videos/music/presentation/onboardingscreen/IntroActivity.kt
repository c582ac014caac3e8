/*
 * Shows a four-page image onboarding pager with tab dots, next, skip and get-started buttons, and
 * a banner ad chosen by a stored setting. createBinding inflates the layout, checks each required
 * child and wraps them in IntroBinding. onCreate then uses that binding to pick how the banner is
 * loaded and to wire the pager and click listeners. When the inline banner path runs, its AdView
 * is kept in a field so onPause, onResume and onDestroy can forward lifecycle calls to it.
 * updateButtons switches the controls to their final state.
 */
package com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.onboardingscreen

import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textview.MaterialTextView
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R
import app.settings.AppSession
import app.settings.AppPreferences as PrefsHelper
import app.ads.AdLoaderHelper
import app.ads.BannerAdListener
import holders.PrefsHolder
import app.billing.InterstitialAdManager
import analytics.Analytics
import app.ui.binding.IntroBinding
import app.ui.binding.ShimmerBinding
import app.ui.ActionClickListener
import onboarding.IntroPage
import onboarding.IntroPagerAdapter
import onboarding.NextPageClickListener
import onboarding.TabSelectionHandler
import util.Log2
import androidx.viewbinding.ViewBinding
import base.BaseActivity
import androidx.viewbinding.ViewBinding as BindingHolder

class IntroActivity : BaseActivity<ViewBinding>() {
    val screenName = "Onboarding_Screen2"
    var viewPager: ViewPager? = null
    var pagerAdapter: IntroPagerAdapter? = null
    /**
     * Starts at the first page (initialIndex, 0); nothing in this class changes it.
     */
    var pageIndex = initialIndex
    companion object {
        const val initialIndex = 0
    }
    /**
     * Returns the binding for the base activity. If any child lookup returns null, the run block
     * is left early and a NullPointerException names the resource of the id that failed. Some
     * children are only checked for presence and are not kept in the binding.
     */
    override fun createBinding(): BindingHolder {
        val rootView = layoutInflater.inflate(R.layout.activity_intro, null, false)
        // Each required child is looked up in turn; the id of the first missing one is reported
        var id = R.id.btn_get_started
        run bind@{
            val btnGetStarted = Log2.findChildViewById(id, rootView) as Button? ?: return@bind
            id = R.id.btn_next
            val btnNext = Log2.findChildViewById(id, rootView) as AppCompatButton? ?: return@bind
            id = R.id.howtouse
            Log2.findChildViewById(id, rootView) as MaterialTextView? ?: return@bind
            id = R.id.howtousebody
            Log2.findChildViewById(id, rootView) as MaterialTextView? ?: return@bind
            id = R.id.rlBannerAd
            val rlBannerAd = Log2.findChildViewById(id, rootView) as RelativeLayout? ?: return@bind
            id = R.id.screen_viewpager
            Log2.findChildViewById(id, rootView) as ViewPager? ?: return@bind
            id = R.id.shapeableImageView2
            Log2.findChildViewById(id, rootView) as ShapeableImageView? ?: return@bind
            id = R.id.shimmerFrameLayout
            val shimmerView = Log2.findChildViewById<View>(id, rootView) ?: return@bind
            val shimmer = ShimmerBinding.bind(shimmerView)
            id = R.id.tab_indicator
            val tabIndicator = Log2.findChildViewById(id, rootView) as TabLayout? ?: return@bind
            id = R.id.tv_skip
            val tvSkip = Log2.findChildViewById(id, rootView) as TextView? ?: return@bind
            id = R.id.view
            val divider = Log2.findChildViewById<View>(id, rootView) ?: return@bind
            val binding = IntroBinding(
                rootView as ConstraintLayout, btnGetStarted, btnNext, rlBannerAd,
                shimmer, tabIndicator, tvSkip, divider
            )
            return binding
        }
        // Reached only when a lookup returned null, so id still holds the id of the missing view.
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    var buttonAnimation: Animation? = null
    var adManager: PrefsHolder? = null
    var bannerAdLoader: AdLoaderHelper? = null
    var adPreferences: PrefsHelper? = null
    private var bannerAdView: AdView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        // The window feature must be requested before super.onCreate sets the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        adManager = PrefsHolder(this, 25)
       // The analytics event is logged only when an AppSession instance exists.
       if (AppSession.getInstance() != null) {
            Analytics.logEvent(screenName, "Onboarding_screen2")
       }

        adPreferences = PrefsHelper(this)
        bannerAdLoader = AdLoaderHelper(this,this)
        InterstitialAdManager.getInstance(this)

        (binding!! as IntroBinding).apply {
            // The stored onboarding_screen_show value picks the banner mode. With 1, which is also
            // the default when the key is missing, a collapsible AdView is built here. With 2,
            // loading is handed to AdLoaderHelper.loadBanner. Any other value hides the banner
            // container.
            if (PrefsHelper.prefs!!.getInt("onboarding_screen_show", 1)==1){
                bannerAdLoader?.let { helper ->
                    val bannerContainer = rlBannerAd
                    val shimmerLayout = shimmer.shimmerLayout

                    // When ads are off, the shimmer placeholder and the container are both hidden
                    // and no request is made.
                    if (PrefsHelper.isShowAds()) {
                        val adView = AdView(helper.context).apply {
                            adSize = helper.getAdSize()
                            // The ad unit comes from preferences, falling back to the
                            // banner_ads_how_to string resource when the key is absent.
                            adUnitId = PrefsHelper.prefs!!.getString("onboardbanner_unit_id",PrefsHelper.context!!.getString(R.string.banner_ads_how_to))

                        }

                        if (!com.bumptech.glide.d_2.N(helper.activity)) {
                            bannerContainer.visibility = View.GONE
                            shimmerLayout.visibility = View.GONE
                        }
                        // The collapsible extra, passed through AdMobAdapter network extras,
                        // requests a collapsible banner anchored at the bottom.
                        val extras = Bundle().apply {
                            putString("collapsible", "bottom")
                        }

                        val adRequest = AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                            .build()

                        // Stored before loading so the lifecycle overrides can pause, resume and
                        // destroy it. The mode-2 banner created by loadBanner is not tracked in
                        // this field.
                        this@IntroActivity.bannerAdView = adView
                        adView.adListener = BannerAdListener(shimmerLayout, bannerContainer, adView)
                        adView.loadAd(adRequest)
                    } else {
                        shimmerLayout.visibility = View.GONE
                        bannerContainer.visibility = View.GONE
                    }
                }
            }
            else if (PrefsHelper.prefs!!.getInt("onboarding_screen_show",1)==2) {
                bannerAdLoader?.loadBanner(rlBannerAd, shimmer.shimmerLayout,true)

            } else {
                rlBannerAd.visibility = View.GONE
            }

            buttonAnimation = AnimationUtils.loadAnimation(applicationContext, R.anim.button_animation)
            // Order in this list is the pager order. The same list is shared with the next, skip
            // and tab listeners.
            val mList= ArrayList<IntroPage>()
            mList.add(IntroPage(R.drawable.onboarding_one))
            mList.add(IntroPage(R.drawable.onboarding_two))
            mList.add(IntroPage(R.drawable.onboarding_three))
            mList.add(IntroPage(R.drawable.onboarding_four))
            viewPager = findViewById(R.id.screen_viewpager)
            pagerAdapter = IntroPagerAdapter(this@IntroActivity, mList)
            viewPager!!.adapter = pagerAdapter
            // setupWithViewPager creates one tab per adapter page, so four indicator dots follow
            // the swipes.
            tabIndicator.setupWithViewPager(viewPager)

            // Next and skip use the same listener class and differ only in the last argument.
            btnNext.setOnClickListener(NextPageClickListener(this@IntroActivity, mList, 0))

            tabIndicator.addOnTabSelectedListener(
                TabSelectionHandler(mList, this@IntroActivity)
            )
            btnGetStarted.setOnClickListener (ActionClickListener(this@IntroActivity,8))
            tvSkip.setOnClickListener(NextPageClickListener(this@IntroActivity, mList, 1))
        }
    }

    /**
     * Puts the screen in its final state. Next, skip and the tab dots become INVISIBLE, which
     * keeps their layout space. Get-started becomes visible with the loaded button animation.
     */
    fun updateButtons() {
        (binding!! as IntroBinding).apply {
            btnNext.visibility = View.INVISIBLE
            btnGetStarted.visibility = View.VISIBLE
            tvSkip.visibility = View.INVISIBLE
            tabIndicator.visibility = View.INVISIBLE
            // buttonAnimation is still null if this runs before onCreate has loaded it.
            btnGetStarted.animation = buttonAnimation
        }
    }

    /**
     * The ad is paused before the activity's own pause handling, and onResume resumes it only
     * after super.onResume.
     */
    override fun onPause() {
        bannerAdView?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        bannerAdView?.resume()
    }

    /**
     * Destroying and clearing the view releases the ad. The null-safe calls do nothing when no
     * inline banner was created.
     */
    override fun onDestroy() {
        bannerAdView?.destroy()
        bannerAdView = null
        super.onDestroy()
    }

}
