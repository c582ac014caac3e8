/*
 * Lets the user pick an app language from a fixed list of fourteen entries and shows a native ad
 * in the bottom area. inflateBinding checks the required child views and builds a
 * LanguagesBinding. onCreate then reads the isFromSplash extra and either shows a cached
 * NativeAdHolder ad, loads a new one through AdLoaderHelper, or hides the ad area. It then builds
 * the language list with the stored language marked as selected and hands it to LanguageAdapter
 * together with the continue button. navigateNext picks the next screen from fromSplash. The back
 * key only leaves once IsLanguageSelected is stored as true.
 */
package com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.nativead.AdChoicesView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R
import app.settings.AppSession
import app.settings.AppPreferences as PrefsHelper
import app.ads.AdLoaderHelper
import holders.PrefsHolder
import adstate.NativeAdHolder
import analytics.Analytics
import app.ui.binding.NativeAdBinding
import app.ui.binding.LanguagesBinding
import util.Log2 as ViewFinder
import androidx.viewbinding.ViewBinding
import base.BaseActivity
import app.listeners.LanguageClickListener
import ui.LanguageAdapter
import te.LanguageItem
import androidx.viewbinding.ViewBinding as BindingHolder

class LanguagesActivity : BaseActivity<ViewBinding>() {
    /**
     * Holds copies of the built language entries. The adapter receives this same list, so its rows
     * show whatever has been added here before the adapter is set.
     */
    val languageItems: ArrayList<LanguageItem> = ArrayList<LanguageItem>()
    /**
     * Assigned in onCreate. Reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var preferenceManager: PrefsHelper

    /**
     * Starts as true, but onCreate overwrites it with the isFromSplash extra, which defaults to
     * false. It stays true only when the intent carries true.
     */
    var fromSplash: Boolean = true
    val screenName: String
        get() = "Localization_Screen"

    override fun inflateBinding(): BindingHolder {
        val view: View = layoutInflater.inflate(R.layout.activity_languages, null, false)
        var i: Int = R.id.btnContinue
        // Each required view is looked up by ID and cast. If one is missing, a
        // NullPointerException naming its resource is thrown, so the activity cannot start with a
        // mismatched layout.
        val btnContinue: AppCompatButton? = ViewFinder.findChildViewById(i, view) as AppCompatButton?
        if (btnContinue == null) {
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(i)))
        }
        i = R.id.ivback
        val ivback: ImageView? = ViewFinder.findChildViewById(i, view) as ImageView?
        if (ivback == null) {
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(i)))
        }
        i = R.id.layoutBottomAd
        val layoutBottomAd: RelativeLayout? = ViewFinder.findChildViewById(i, view) as RelativeLayout?
        if (layoutBottomAd == null) {
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(i)))
        }
        i = R.id.layoutTitle
        // layoutTitle and txtTitle are only checked for presence. They are not passed to
        // LanguagesBinding.
        if (ViewFinder.findChildViewById(i, view) as ConstraintLayout? == null) {
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(i)))
        }
        i = R.id.recyclerView
        val recyclerView: RecyclerView? = ViewFinder.findChildViewById(i, view) as RecyclerView?
        if (recyclerView == null) {
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(i)))
        }
        i = R.id.rlBannerAd
        val rlBannerAd: RelativeLayout? = ViewFinder.findChildViewById(i, view) as RelativeLayout?
        if (rlBannerAd == null) {
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(i)))
        }
        i = R.id.shimmerFrameLayout
        val shimmerFrameLayout: View? = ViewFinder.findChildViewById(i, view)
        if (shimmerFrameLayout == null) {
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(i)))
        }
        // The shimmer placeholder is wrapped as its own NativeAdBinding. onCreate later takes
        // containerShimmerLayout from it to hide it or to pass it to the ad loader.
        val shimmerBinding: NativeAdBinding = NativeAdBinding.bind(shimmerFrameLayout)
        i = R.id.txtTitle
        if (ViewFinder.findChildViewById(i, view) as TextView? == null) {
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(i)))
        }
        return LanguagesBinding(
            view as ConstraintLayout,
            btnContinue,
            ivback,
            layoutBottomAd,
            recyclerView,
            rlBannerAd,
            shimmerBinding
        )
    }

    override fun onBackPressed() {
        // While IsLanguageSelected is false or unset, back presses do nothing, because
        // super.onBackPressed is only reached inside the branch. When it is true, Home is started
        // and this activity is finished.
        val languageSelected = PrefsHelper.prefs!!.getBoolean("IsLanguageSelected", false)
        if (languageSelected) {
            startActivity(Intent(this, HomeScreenActivity::class.java))
            finish()
            super.onBackPressed()
        }
    }
    /**
     * Created in onCreate from this context and 25. navigateNext reads it and skips the read when
     * it is null.
     */
    var preferences: PrefsHolder? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        if (AppSession.getInstance() != null) {
            Analytics.logEvent(screenName, screenName)
        }

        preferenceManager = PrefsHelper(this)

        val languagesBinding: LanguagesBinding = binding as LanguagesBinding
        // The extra defaults to false, so an intent without it is treated as not coming from the
        // splash.
        fromSplash = intent.getBooleanExtra("isFromSplash", false)

        val ivBack: ImageView = languagesBinding.ivback

        // When opened from the splash, the back icon is removed from the layout. Otherwise it
        // keeps the visibility set in the layout.
        if (fromSplash) {
            ivBack.setVisibility(View.GONE)
        }
        preferences = PrefsHolder(this, 25)

        val adLoaderHelper: AdLoaderHelper = AdLoaderHelper(this, this)
        // The native ad is on unless the localization_native_ad preference is stored as false.
        // When it is off, only rlBannerAd is hidden and layoutBottomAd stays visible.
        val isNativeEnabled: Boolean = PrefsHelper.prefs!!.getBoolean("localization_native_ad", true)

        if (isNativeEnabled) {
            // When N(this) returns false, the whole layoutBottomAd is hidden and no ad is shown or
            // loaded.
            if (com.bumptech.glide.d_2.N(this)) {
                val rlBannerAd: RelativeLayout = languagesBinding.rlBannerAd
                val shimmerContainer: ShimmerFrameLayout = languagesBinding.shimmerFrameLayout.containerShimmerLayout
                val layoutId: Int = R.layout.native_wifi

                // A preloaded ad in NativeAdHolder is shown directly. The holder is then set to
                // null, so a later reader finds it empty instead of reusing this ad.
                val nativeAd: NativeAd? = NativeAdHolder.nativeAd
                if (nativeAd != null) {
                    // Inflate the native ad view
                    val adView: NativeAdView =
                        layoutInflater.inflate(layoutId, null) as NativeAdView

                    // Set view references
                    adView.headlineView = adView.findViewById<View>(R.id.ad_headline)
                    // Views are found by ID inside native_wifi. The !! accesses and casts below
                    // throw if ad_headline, ad_body, ad_call_to_action or ad_app_icon is missing
                    // or has a different view type.
                    adView.bodyView = adView.findViewById<View>(R.id.ad_body)
                    adView.callToActionView = adView.findViewById<View>(R.id.ad_call_to_action)
                    adView.iconView = adView.findViewById<View>(R.id.ad_app_icon)
                    val adMediaView: MediaView =
                        adView.findViewById<View>(R.id.ad_media) as MediaView

                    // Set media content for ad
                    adView.setMediaView(adMediaView)
                    adMediaView.setMediaContent(nativeAd.mediaContent)

                    // Populate ad fields
                    (adView.headlineView!! as TextView).text = nativeAd.headline

                    // A missing body or call to action is set to INVISIBLE, which keeps its space
                    // in the layout. A missing icon below is set to GONE, which collapses it.
                    if (nativeAd.body == null) {
                        adView.bodyView!!.visibility = android.view.View.INVISIBLE
                    } else {
                        adView.bodyView!!.visibility = android.view.View.VISIBLE
                        (adView.bodyView as TextView).setText(nativeAd.body)
                    }
                    if (nativeAd.callToAction == null) {
                        adView.callToActionView!!.visibility = android.view.View.INVISIBLE
                    } else {
                        adView.callToActionView!!.visibility = android.view.View.VISIBLE
                        (adView.callToActionView as Button).setText(nativeAd.callToAction)
                    }

                    if (nativeAd.icon == null) {
                        adView.iconView!!.visibility = android.view.View.GONE
                    } else {
                        (adView.iconView!! as ImageView).setImageDrawable(
                            nativeAd.icon!!.drawable
                        )
                        adView.iconView!!.visibility = android.view.View.VISIBLE
                    }
                    // An AdChoicesView is attached only when the ad carries AdChoices info.
                    // Otherwise no such view is added.
                    if (nativeAd.adChoicesInfo != null) {
                        val adChoicesView: AdChoicesView = AdChoicesView(adView.context)
                        adView.setAdChoicesView(adChoicesView)
                    }

                    // Assign native ad to view
                    adView.setNativeAd(nativeAd)

                    // Display the native ad
                    rlBannerAd.removeAllViews()
                    // The container is emptied first, so any earlier child is replaced by this ad
                    // view. The container is then made visible and the shimmer placeholder is
                    // hidden.
                    rlBannerAd.addView(adView)
                    rlBannerAd.visibility = android.view.View.VISIBLE
                    shimmerContainer.setVisibility(View.GONE)

                    // Clear reference
                    NativeAdHolder.nativeAd = null
                } else {
                    // No cached ad: load one into the banner container
                    adLoaderHelper.loadNativeAd(
                        this,
                        rlBannerAd,
                        shimmerContainer,
                        layoutId,
                        false
                    )
                }
            } else {
                languagesBinding.layoutBottomAd.setVisibility(View.GONE)
            }
        } else {
            languagesBinding.rlBannerAd.setVisibility(View.GONE)
        }



        // The same binding object as languagesBinding, read again under a second name.
        val languagesBinding2: LanguagesBinding = binding as LanguagesBinding

        val allLanguages = ArrayList<LanguageItem>()

        // Each entry holds the display name from resources, a second label passed as the country
        // field, the language code, a flag drawable, and a selected flag. The selected flag is
        // true only when the stored language equals the code. For example, a stored "fr" marks
        // only French, and a code outside this list marks none.
        allLanguages.add(
            LanguageItem(
                getResources().getString(R.string.english),
                "US",
                "en",
                getDrawable(R.drawable.english_flag),
                PrefsHelper.getLanguage() == "en"
            )
        )
        allLanguages.add(
            LanguageItem(
                getResources().getString(R.string.arabic),
                "عربي",
                "ar",
                getDrawable(R.drawable.arabic_flag),
                PrefsHelper.getLanguage() == "ar"
            )
        )
        allLanguages.add(
            LanguageItem(
                getResources().getString(R.string.french),
                "français",
                "fr",
                getDrawable(R.drawable.french_flag),
                PrefsHelper.getLanguage() == "fr"
            )
        )
        allLanguages.add(
            LanguageItem(
                getResources().getString(R.string.german),
                "Deutsch",
                "de",
                getDrawable(R.drawable.german_flag),
                PrefsHelper.getLanguage() == "de"
            )
        )
        allLanguages.add(
            LanguageItem(
                getResources().getString(R.string.hindi),
                "हिन्दी",
                "hi",
                getDrawable(R.drawable.hindi_flag),
                PrefsHelper.getLanguage() == "hi"
            )
        )
        allLanguages.add(
            LanguageItem(
                getResources().getString(R.string.japanese),
                "日本語",
                "ja",
                getDrawable(R.drawable.japanese_flag),
                PrefsHelper.getLanguage() == "ja"
            )
        )
        allLanguages.add(
            LanguageItem(
                getResources().getString(R.string.korean),
                "한국인",
                "ko",
                getDrawable(R.drawable.korean_flag),
                PrefsHelper.getLanguage() == "ko"
            )
        )
        allLanguages.add(
            LanguageItem(
                getResources().getString(R.string.malay),
                "melayu",
                "ms",
                getDrawable(R.drawable.malaysia_flag),
                PrefsHelper.getLanguage() == "ms"
            )
        )
        allLanguages.add(
            LanguageItem(
                getResources().getString(R.string.portuguese),
                "português",
                "pt",
                getDrawable(R.drawable.portuguese_flag),
                PrefsHelper.getLanguage() == "pt"
            )
        )
        allLanguages.add(
            LanguageItem(
                getResources().getString(R.string.russian),
                "русский",
                "ru",
                getDrawable(R.drawable.russian_flag),
                PrefsHelper.getLanguage() == "ru"
            )
        )
        allLanguages.add(
            LanguageItem(
                getResources().getString(R.string.spanish),
                "español",
                "es",
                getDrawable(R.drawable.spainish_flag),
                PrefsHelper.getLanguage() == "es"
            )
        )
        allLanguages.add(
            LanguageItem(
                getResources().getString(R.string.thai),
                "แบบไทย",
                "th",
                getDrawable(R.drawable.thai_flag),
                PrefsHelper.getLanguage() == "th"
            )
        )
        allLanguages.add(
            LanguageItem(
                getResources().getString(R.string.turkish),
                "Türkçe",
                "tr",
                getDrawable(R.drawable.turkish_flag),
                PrefsHelper.getLanguage() == "tr"
            )
        )
        allLanguages.add(
            LanguageItem(
                getResources().getString(R.string.vietnamese),
                "tiếng việt",
                "vi",
                getDrawable(R.drawable.vietnam_flag),
                PrefsHelper.getLanguage() == "vi"
            )
        )


        // Each entry is rebuilt field by field into languageItems, which is the list the adapter
        // holds. If onCreate runs again on the same instance, the entries are appended after the
        // existing ones.
        for (item in allLanguages) {
            val copy = LanguageItem(
                item.name,
                item.country,
                item.code,
                item.flag,
                item.selected
            )
            languageItems.add(copy)
        }


        // The layout manager is set before the adapter. LinearLayoutManager defaults to a vertical
        // list.
        languagesBinding2.recyclerView.setLayoutManager(LinearLayoutManager(this))
        val btnContinue: AppCompatButton = languagesBinding2.btnContinue
        val languagesActivity: LanguagesActivity = this
        // The adapter receives this activity twice, the shared languageItems list and btnContinue.
        val languageAdapter: LanguageAdapter = LanguageAdapter(
            languagesActivity,
            languagesActivity,
            languageItems,
            btnContinue
        )
        val languageRecyclerView: RecyclerView = languagesBinding2.recyclerView
        languageRecyclerView.adapter = languageAdapter

        // Both controls use LanguageClickListener with this activity. The second argument is 0 for
        // continue and 1 for back.
        languagesBinding.btnContinue.setOnClickListener(LanguageClickListener(this, 0))
        val ivback1: ImageView = languagesBinding.ivback
        ivback1.setOnClickListener(LanguageClickListener(this, 1))
    }

    companion object {
        const val initialFlag = 0

        @JvmStatic
        fun navigateNext(activity: LanguagesActivity) {
            val preferences = activity.preferences
            if (preferences != null) {
                (preferences.prefs as SharedPreferences).getBoolean("check", false)
            }
            // From the splash, the target is InAPPActivity when isSubscriptionScreenShown returns
            // true and HomeScreenActivity when it returns false. From any other entry, the target
            // is always HomeScreenActivity.
            if (activity.fromSplash) {
                activity.startActivity(
                    Intent(
                        activity,
                        if (PrefsHelper.isSubscriptionScreenShown()!!) InAPPActivity::class.java
                        else HomeScreenActivity::class.java
                    )
                )
            } else {
                activity.startActivity(Intent(activity, HomeScreenActivity::class.java))
            }
        }
    }
}
