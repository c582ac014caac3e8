/*
 * Shows a paged onboarding flow in which a dots indicator and a next arrow drive a ViewPager.
 * Because this activity registers itself as the page listener, each page change reaches
 * onPageSelected, which swaps the title and description text. onCreate also logs the screen, flips
 * the arrow for Arabic, and reads an onboarding show count from preferences, which it only logs.
 */
package com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.newonboardingscreen

import android.os.Bundle
import android.util.Log
import androidx.viewpager.widget.ViewPager
import analytics.Analytics
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R
import app.ui.binding.ActivityNewOnBoardingBinding
import holders.PrefsHolder
import app.onboarding.OnBoardingPagerAdapter
import androidx.viewbinding.ViewBinding
import base.BaseActivity
import app.settings.AppSession
import app.settings.AppPreferences as PrefsHelper

class NewOnBoardingActivity : BaseActivity<ViewBinding>(), ViewPager.OnPageChangeListener {

    /**
     * Inflated and set as the content view here instead of through the base class binding.
     */
    lateinit var bind: ActivityNewOnBoardingBinding
    private lateinit var onBoardingAdapter: OnBoardingPagerAdapter
    private val screenName = "onboarding1_screen"
    lateinit var preferenceManager: PrefsHelper
    /**
     * Constructed in onCreate with the value 25.
     */
    lateinit var adManager: PrefsHolder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bind = ActivityNewOnBoardingBinding.inflate(layoutInflater)
        setContentView(bind.root)

        onBoardingAdapter = OnBoardingPagerAdapter(supportFragmentManager)
        bind.viewPager.adapter = onBoardingAdapter
        // Routes page changes to this activity's onPageSelected.
        bind.viewPager.setOnPageChangeListener(this)
        bind.dotsIndicator.setViewPager(bind.viewPager)

        bind.ivNext.setOnClickListener {
            // Advances one page. ViewPager clamps the index, so pressing the arrow on the last
            // page leaves it in place.
            bind.viewPager.currentItem = bind.viewPager.currentItem + 1
        }

        adManager = PrefsHolder(this, 25)
        if (AppSession.current() != null) {
            Analytics.logEvent(screenName, screenName)

        }
        preferenceManager = PrefsHelper(this)

        // For Arabic the next arrow is turned 180 degrees so it points the other way.
        if (PrefsHelper.getLanguage() == "ar") {
            bind.ivNext.rotation = 180F
        }

        // The count lives in the shared preferences; the manager must be initialised first
        val onboardingShowCount = preferenceManager.run {
            // The count defaults to 1 when the key is missing and is used only in the log below.
            PrefsHelper.prefs!!.getInt("onboarding_screen_show", 1)
        }
        Log.e("OnBoardingActivity", "OnBoardingActivity ___________" + onboardingShowCount)
    }

    /**
     * Left empty, as required by the listener interface.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        // Only pages 0 to 2 change the text; any other index keeps the previous title and
        // description.
        when (position) {
            0 -> {
                bind.tvOnBoardingTitle.text = getString(R.string.first_onboarding_title)
                bind.tvOnBoardingDec.text = getString(R.string.first_onboarding_desc)
            }

            1 -> {
                bind.tvOnBoardingTitle.text = getString(R.string.second_onboarding_title)
                bind.tvOnBoardingDec.text = getString(R.string.second_onboarding_desc)
            }

            2 -> {
                bind.tvOnBoardingTitle.text = getString(R.string.third_onboarding_title)
                bind.tvOnBoardingDec.text = getString(R.string.third_onboarding_desc)
            }

        }
    }

    /**
     * Left empty; scroll state changes are not handled.
     */
    override fun onPageScrollStateChanged(state: Int) {

    }
}
