/*
 * Shows a screen of shortcut rows for a search box and social and web sites. onCreate logs a
 * screen view when a session exists, attaches a BrowserSocialClickListener to each tappable view,
 * and loads a collapsible banner ad. The companion's onBackClick logs a back event and then hands
 * over to the standard back handling.
 */
package com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities

import android.os.Bundle
import android.preference.PreferenceManager
import android.widget.RelativeLayout
import app.ads.AdLoaderHelper
import analytics.Analytics
import base.BaseActivity
import app.ui.binding.SearchBinding
import app.listeners.BrowserSocialClickListener
import app.billing.InterstitialAdManager
import app.settings.AppSession
import app.settings.AppPreferences as PrefsHelper

class BrowserSocialActivity : BaseActivity<SearchBinding>() {
    /**
     * Serves both as the screen name passed to Analytics and as the category of the back event in
     * onBackClick.
     */
    val logTag: String = "TVCast_browser_Screen"

    override fun inflateBinding() = SearchBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Analytics calls are skipped when AppSession.getSession() is null; onBackClick uses the
        // same guard.
        if (AppSession.getSession() != null) {
            Analytics.logScreen(logTag, logTag)
        }
        val preferenceManager = PrefsHelper(this)
        val ad = InterstitialAdManager.getInstance(this)
        // Ten registrations share one listener class and differ only in the index 0 to 9, so a new
        // row needs an index not yet used.
        binding.returnBtn.setOnClickListener(BrowserSocialClickListener(this, 0))
        binding.searchBtn.setOnClickListener(BrowserSocialClickListener(this, 1))
        binding.rlfb.setOnClickListener(BrowserSocialClickListener(this, 2))
        binding.rltiktok.setOnClickListener(BrowserSocialClickListener(this, 3))
        binding.rlgoole.setOnClickListener(BrowserSocialClickListener(this, 4))
        binding.rlinstagram.setOnClickListener(BrowserSocialClickListener(this, 5))
        binding.rltwiter.setOnClickListener(BrowserSocialClickListener(this, 6))
        binding.rltopbuz.setOnClickListener(BrowserSocialClickListener(this, 7))
        binding.rlskype.setOnClickListener(BrowserSocialClickListener(this, 8))
        binding.googletwo.setOnClickListener(BrowserSocialClickListener(this, 9))
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        val adLoaderHelper = AdLoaderHelper(this, this)
        val relativeLayout: RelativeLayout = binding.rlBannerAd
        // The collapsible banner is loaded into rlBannerAd, and the shimmer layout from the same
        // binding is passed along with it.
        adLoaderHelper.loadCollapsibleBanner(relativeLayout, binding.shimmer.shimmerLayout)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    companion object {
        /** The back button: leaves the screen like the system back. */
        fun onBackClick(activity: BrowserSocialActivity) {
            if (AppSession.getSession() != null) Analytics.logEvent(activity.logTag, "TVCast_browser_back")
            // Calls this activity's onBackPressed, which does no more than the default back
            // handling.
            activity.onBackPressed()
        }
    }
}
