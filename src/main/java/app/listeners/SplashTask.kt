/*
 * Runs one of three splash-screen steps, picked by an integer mode, against state held by the
 * splash activity. Mode 0 shows the loading views. Mode 1 checks ad consent and either continues
 * or requests the consent form, with an eight-second fallback. Any other mode copies Firebase
 * Remote Config values into shared preferences, then either starts the consent-and-ad path or
 * schedules the same fallback after two seconds. Both fallback paths use the activity's timeout
 * handler and timeout runnable.
 */
package app.listeners

import util.PreferenceUtils as PreferenceHelper
import app.settings.AppPreferences as PrefsHelper
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.ActivitySplashScreen

/**
 * The mode is fixed at construction, so each step needs its own instance. The activity is held
 * strongly for as long as this runnable lives.
 */
class SplashTask(private val screen: ActivitySplashScreen, private val mode: Int) : Runnable {
    override fun run() {
        // Only 0 and 1 match exactly; every other value, including negatives, falls to the
        // preference-copy branch.
        when (mode) {
            0 -> {
                screen.showLoadingViews()
            }

            1 -> {
                val consentInformation = screen.consentInformation

                // canRequestAds reports whether the stored consent state already allows ad
                // requests; if it does, no form or timeout is needed.
                if (consentInformation.canRequestAds()) {
                    screen.showContentOrWaitForAd()
                } else {
                    // The form is requested and the timeout runnable is queued for 8000 ms, so it
                    // fires even if the form never finishes. If the handler is null, no fallback
                    // is scheduled.
                    screen.requestContentForm()

                    // Schedule the timeout fallback
                    screen.timeoutHandler?.postDelayed(
                        screen.timeoutRunnable,
                        8000L
                    )
                }
            }

            else -> {
                val preferenceManager = screen.preferenceManager

                // Copy the remote config values into the preferences
                PrefsHelper.setSplashAppOpenUnitId(screen.firebaseRemoteConfig.getString("splashappopen_unit_id"))
                    // Numeric values are read as Long and narrowed with toInt before storage. This
                    // upper-case key and the lower-case screencasting_banner_ad below are distinct
                    // preference keys, because SharedPreferences keys are case-sensitive.
                    PreferenceHelper.putInt(PrefsHelper.prefs, "SCREENCASTING_BANNER_AD", screen.firebaseRemoteConfig.getLong("SCREENCASTING_BANNER_AD").toInt())

                PrefsHelper.setResumeAppOpenUnitId(screen.firebaseRemoteConfig.getString("resumeappopen_unit_id"))
                PrefsHelper.setOnboardBannerUnitId(screen.firebaseRemoteConfig.getString("onboardbanner_unit_id"))
                PrefsHelper.setBannerUnitId(screen.firebaseRemoteConfig.getString("banner_unit_id"))
                PrefsHelper.setNativeUnitId(screen.firebaseRemoteConfig.getString("natve_unit_id"))
                PrefsHelper.setInterstitialUnitId(screen.firebaseRemoteConfig.getString("interstitial_unit_id"))
                PrefsHelper.setRewardedUnitId(screen.firebaseRemoteConfig.getString("rewarded_unit_id"))
                PrefsHelper.setRectangularBannerUnitId(screen.firebaseRemoteConfig.getString("rectangularbanner_unit_id"))


                // A key with neither a remote nor an in-app default reads as false or 0. As a
                // result, each flag here is overwritten on every run, even when the remote side
                // leaves it unset.
                PreferenceHelper.putBoolean(
                    PrefsHelper.prefs,
                    "subscription_screen_show",
                    screen.firebaseRemoteConfig.getBoolean("subscription_screen_show")
                )
                PreferenceHelper.putInt(PrefsHelper.prefs, "onboarding_screen_show", screen.firebaseRemoteConfig.getLong("onboarding_screen_show").toInt())
                PreferenceHelper.putBoolean(PrefsHelper.prefs, "splash_ad_show", screen.firebaseRemoteConfig.getBoolean("splash_ad_show"))

                PreferenceHelper.putBoolean(PrefsHelper.prefs, "homescreen_banner_ad", screen.firebaseRemoteConfig.getBoolean("homescreen_banner_ad"))
                PreferenceHelper.putBoolean(PrefsHelper.prefs, "screenmirroring_banner_ad", screen.firebaseRemoteConfig.getBoolean("screenmirroring_banner_ad"))
                PreferenceHelper.putBoolean(PrefsHelper.prefs, "screencast_banner_ad", screen.firebaseRemoteConfig.getBoolean("screencast_banner_ad"))
                PreferenceHelper.putBoolean(PrefsHelper.prefs, "wifianalyzer_native_ad", screen.firebaseRemoteConfig.getBoolean("wifianalyzer_native_ad"))
                PreferenceHelper.putBoolean(PrefsHelper.prefs, "wifianalyzerresult_banner_ad", screen.firebaseRemoteConfig.getBoolean("wifianalyzerresult_banner_ad"))
                PreferenceHelper.putBoolean(PrefsHelper.prefs, "imagesalbum_banner_ad", screen.firebaseRemoteConfig.getBoolean("imagesalbum_banner_ad"))
                PreferenceHelper.putBoolean(PrefsHelper.prefs, "images_banner_ad", screen.firebaseRemoteConfig.getBoolean("images_banner_ad"))
                PreferenceHelper.putBoolean(PrefsHelper.prefs, "imagespreview_banner_ad", screen.firebaseRemoteConfig.getBoolean("imagespreview_banner_ad"))

                PreferenceHelper.putBoolean(PrefsHelper.prefs, "videos_banner_ad", screen.firebaseRemoteConfig.getBoolean("videos_banner_ad"))
                PreferenceHelper.putBoolean(PrefsHelper.prefs, "videospreview_banner_ad", screen.firebaseRemoteConfig.getBoolean("videospreview_banner_ad"))

                PreferenceHelper.putBoolean(PrefsHelper.prefs, "screencast_connect_banner_ad", screen.firebaseRemoteConfig.getBoolean("screencast_connect_banner_ad"))
                PreferenceHelper.putBoolean(PrefsHelper.prefs, "smarttv_banner_ad", screen.firebaseRemoteConfig.getBoolean("smarttv_banner_ad"))
                PreferenceHelper.putBoolean(PrefsHelper.prefs, "web_banner_ad", screen.firebaseRemoteConfig.getBoolean("web_banner_ad"))

                PreferenceHelper.putInt(PrefsHelper.prefs, "homescreen_buttons", screen.firebaseRemoteConfig.getLong("homescreen_buttons").toInt())

                PreferenceHelper.putBoolean(PrefsHelper.prefs, "screencasting_banner_ad", screen.firebaseRemoteConfig.getBoolean("screencasting_banner_ad"))
                PreferenceHelper.putBoolean(PrefsHelper.prefs, "connecting_banner_ad", screen.firebaseRemoteConfig.getBoolean("connecting_banner_ad"))
                PreferenceHelper.putInt(PrefsHelper.prefs, "permission_screen_bannar", screen.firebaseRemoteConfig.getLong("permission_screen_bannar").toInt())

                // These direct edit calls dereference prefs with !!, so they throw a
                // NullPointerException if prefs is null. Each apply commits its own editor
                // asynchronously.
                PrefsHelper.prefs!!.edit().putBoolean("screencast_startcast_button", screen.firebaseRemoteConfig.getBoolean("screencast_startcast_button")).apply()

                PrefsHelper.prefs!!.edit().putBoolean("homescreen_native_ad", screen.firebaseRemoteConfig.getBoolean("homescreen_native_ad")).apply()
                PrefsHelper.prefs!!.edit().putBoolean("localization_native_ad", screen.firebaseRemoteConfig.getBoolean("localization_native_ad")).apply()

                PreferenceHelper.putInt(PrefsHelper.prefs, "ad_click_counter", screen.firebaseRemoteConfig.getLong("ad_click_counter").toInt())
                PreferenceHelper.putInt(PrefsHelper.prefs, "switch_onboarding_screen", screen.firebaseRemoteConfig.getLong("switch_onboarding_screen").toInt())
                PreferenceHelper.putBoolean(PrefsHelper.prefs, "localization_continue_interstitial", screen.firebaseRemoteConfig.getBoolean("localization_continue_interstitial"))
                PreferenceHelper.putBoolean(PrefsHelper.prefs, "permission_letsgo_interstitial", screen.firebaseRemoteConfig.getBoolean("permission_letsgo_interstitial"))

                // Stored as a boolean, separate from the lower-case onboarding_screen_show integer
                // written earlier.
                PrefsHelper.prefs!!.edit().putBoolean("ONBOARDING_SCREEN_SHOW", screen.firebaseRemoteConfig.getBoolean("ONBOARDING_SCREEN_SHOW")).apply()
                PrefsHelper.prefs!!.edit().putBoolean("HOMESCREEN_BUTTON_SWITCH", screen.firebaseRemoteConfig.getBoolean("HOMESCREEN_BUTTON_SWITCH")).apply()

                // The ad decision comes only after every preference is written. If ads are on, the
                // activity runs its consent check and ad load. Otherwise the shared timeout
                // runnable is posted after 2000 ms, as in mode 1 but with a shorter delay.
                if (PrefsHelper.isShowAds()) {
                    screen.checkConsentAndLoadAd()
                } else {
                    screen.timeoutHandler?.postDelayed(
                        screen.timeoutRunnable,
                        2000L
                    )
                }
            }
        }
    }
}
