/*
 * Is a Runnable on the splash screen that either decides whether to continue without an ad or
 * copies remote config values into local preferences. Kind 0 only checks the activity's isAdShown,
 * which FullScreenAdCallback sets when the splash app-open ad closes. Any other kind reads each
 * value from the activity's mFirebaseRemoteConfig and stores it in one of three ways: through
 * PrefsHelper's typed setters, through PreferenceHelper.putInt and putBoolean, or through a direct
 * edit of PrefsHelper.prefs. It then calls requestConsentAndAds. Every write is guarded by
 * activity.preferenceManager, while the writes themselves go through PrefsHelper, so the guard
 * decides whether a value is stored but not where it is stored.
 */
package app.listeners

import android.util.Log
import util.PreferenceUtils as PreferenceHelper
import app.settings.AppPreferences as PrefsHelper
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.NewSplashScreenActivity

class SplashRemoteConfigTask(val activity: NewSplashScreenActivity,val int: Int) : Runnable {
    override fun run() {
        // 0: continue without an ad if none was shown; otherwise copy the fetched remote config into preferences
        when (int) {
            // When isAdShown is true, as FullScreenAdCallback kind 2 leaves it after the splash ad
            // closes, this branch takes no action.
            0 -> {
                if (!activity.isAdShown) activity.proceedWithoutAd()
            }

            else -> {
                // Every write below repeats this null check on preferenceManager. When it is null,
                // none of the values are stored, but the two logs and requestConsentAndAds still
                // run.
                if (activity.preferenceManager != null) {
                    // The unit-id values go through dedicated PrefsHelper setters instead of a key
                    // passed here, so the preference key each one uses is decided inside
                    // PrefsHelper.
                    PrefsHelper.setSplashAppOpenUnitId(activity.mFirebaseRemoteConfig.getString( "splashappopen_unit_id"))
                }
                if (activity.preferenceManager != null) {
                    // getLong returns a Long and toInt keeps only its low 32 bits, so a remote
                    // value of 4294967297 is stored as 1. The same narrowing applies to every
                    // putInt below.
                    PreferenceHelper.putInt(PrefsHelper.prefs,"SCREENCASTING_BANNER_AD",activity.mFirebaseRemoteConfig.getLong("SCREENCASTING_BANNER_AD").toInt())
                }
                if (activity.preferenceManager != null) {
                    PrefsHelper.setResumeAppOpenUnitId(
                        activity.mFirebaseRemoteConfig.getString( "resumeappopen_unit_id"))
                }
                if (activity.preferenceManager != null) {
                    PrefsHelper.setOnboardBannerUnitId(
                        activity.mFirebaseRemoteConfig.getString( "onboardbanner_unit_id"))
                }
                if (activity.preferenceManager != null) {
                    PrefsHelper.setBannerUnitId(activity.mFirebaseRemoteConfig.getString("banner_unit_id"))
                }
                if (activity.preferenceManager != null) {
                    // The parameter is looked up by this exact string, so natve_unit_id must match
                    // the remote config parameter as written.
                    PrefsHelper.setNativeUnitId(activity.mFirebaseRemoteConfig.getString("natve_unit_id"))
                }
                if (activity.preferenceManager != null) {
                    PrefsHelper.setInterstitialUnitId(
                        activity.mFirebaseRemoteConfig.getString("interstitial_unit_id"))
                }
                if (activity.preferenceManager != null) {
                    PrefsHelper.setRewardedUnitId(activity.mFirebaseRemoteConfig.getString("rewarded_unit_id"))
                }
                if (activity.preferenceManager != null) {
                    PrefsHelper.setRectangularBannerUnitId(
                        activity.mFirebaseRemoteConfig.getString("rectangularbanner_unit_id"))
                }
                if (activity.preferenceManager != null) {
                    // A parameter missing from both the fetched and the default config reads as
                    // false from getBoolean and as 0 from getLong, and that value is what gets
                    // stored.
                    PreferenceHelper.putBoolean(PrefsHelper.prefs,"subscription_screen_show",activity.mFirebaseRemoteConfig.getBoolean("subscription_screen_show"))
                }
                if (activity.preferenceManager != null) {
                    // onboarding_screen_show is stored as an Int, while the uppercase
                    // ONBOARDING_SCREEN_SHOW further down is a separate Boolean key; keys are
                    // case-sensitive, so both are kept.
                    PreferenceHelper.putInt(PrefsHelper.prefs,"onboarding_screen_show",activity.mFirebaseRemoteConfig.getLong("onboarding_screen_show").toInt())
                }
                if (activity.preferenceManager != null) {
                    PreferenceHelper.putBoolean(
                        PrefsHelper.prefs,"splash_ad_show",
                        activity.mFirebaseRemoteConfig.getBoolean("splash_ad_show")
                    )
                }
                if (activity.preferenceManager != null) {
                    PreferenceHelper.putBoolean(
                        PrefsHelper.prefs,"homescreen_banner_ad",
                        activity.mFirebaseRemoteConfig.getBoolean("homescreen_banner_ad")
                    )
                }
                if (activity.preferenceManager != null) {
                    PreferenceHelper.putBoolean(
                        PrefsHelper.prefs,
                        "screenmirroring_banner_ad",
                        activity.mFirebaseRemoteConfig.getBoolean("screenmirroring_banner_ad")
                    )
                }
                if (activity.preferenceManager != null) {
                    PreferenceHelper.putBoolean(
                        PrefsHelper.prefs,"screencast_banner_ad",
                        activity.mFirebaseRemoteConfig.getBoolean("screencast_banner_ad")
                    )
                }
                if (activity.preferenceManager != null) {
                    PreferenceHelper.putBoolean(
                        PrefsHelper.prefs,"wifianalyzer_native_ad",
                        activity.mFirebaseRemoteConfig.getBoolean("wifianalyzer_native_ad")
                    )
                }
                if (activity.preferenceManager != null) {
                    PreferenceHelper.putBoolean(
                        PrefsHelper.prefs,"wifianalyzerresult_banner_ad",
                        activity.mFirebaseRemoteConfig.getBoolean("wifianalyzerresult_banner_ad")
                    )
                }
                if (activity.preferenceManager != null) {
                    PreferenceHelper.putBoolean(
                        PrefsHelper.prefs,"imagesalbum_banner_ad",
                        activity.mFirebaseRemoteConfig.getBoolean("imagesalbum_banner_ad")
                    )
                }
                if (activity.preferenceManager != null) {
                    PreferenceHelper.putBoolean(
                        PrefsHelper.prefs,"images_banner_ad",
                        activity.mFirebaseRemoteConfig.getBoolean("images_banner_ad")
                    )
                }
                if (activity.preferenceManager != null) {
                    PreferenceHelper.putBoolean(
                        PrefsHelper.prefs,"imagespreview_banner_ad",
                        activity.mFirebaseRemoteConfig.getBoolean("imagespreview_banner_ad")
                    )
                }
                if (activity.preferenceManager != null) {
                    PreferenceHelper.putBoolean(
                        PrefsHelper.prefs,"videos_banner_ad",
                        activity.mFirebaseRemoteConfig.getBoolean("videos_banner_ad")
                    )
                }
                if (activity.preferenceManager != null) {
                    PreferenceHelper.putBoolean(
                        PrefsHelper.prefs,"videospreview_banner_ad",
                        activity.mFirebaseRemoteConfig.getBoolean("videospreview_banner_ad")
                    )
                }
                if (activity.preferenceManager != null) {
                    PreferenceHelper.putBoolean(
                        PrefsHelper.prefs,"screencast_connect_banner_ad",
                        activity.mFirebaseRemoteConfig.getBoolean("screencast_connect_banner_ad")
                    )
                }
                if (activity.preferenceManager != null) {
                    PreferenceHelper.putBoolean(
                        PrefsHelper.prefs,"smarttv_banner_ad",
                        activity.mFirebaseRemoteConfig.getBoolean("smarttv_banner_ad")
                    )
                }
                if (activity.preferenceManager != null) {
                    PreferenceHelper.putBoolean(
                        PrefsHelper.prefs,"web_banner_ad",
                        activity.mFirebaseRemoteConfig.getBoolean("web_banner_ad")
                    )
                }
                if (activity.preferenceManager != null) {
                    PreferenceHelper.putInt(
                        PrefsHelper.prefs,"homescreen_buttons",activity.mFirebaseRemoteConfig.getLong("homescreen_buttons").toInt()
                    )
                }


                // screencasting_banner_ad is a Boolean, distinct from the Int stored earlier under
                // SCREENCASTING_BANNER_AD; each is read from its own remote parameter.
                if (activity.preferenceManager != null) {
                    PreferenceHelper.putBoolean(
                        PrefsHelper.prefs,"screencasting_banner_ad",
                        activity.mFirebaseRemoteConfig.getBoolean("screencasting_banner_ad")
                    )
                }

                if (activity.preferenceManager != null) {
                    PreferenceHelper.putBoolean(
                        PrefsHelper.prefs,"connecting_banner_ad",
                        activity.mFirebaseRemoteConfig.getBoolean("connecting_banner_ad")
                    )
                }

                if (activity.preferenceManager != null) {
                    // permission_screen_bannar is read and stored under the same spelling, so the
                    // remote parameter and every reader of the preference must use it as written.
                    PreferenceHelper.putInt(PrefsHelper.prefs,"permission_screen_bannar",activity.mFirebaseRemoteConfig.getLong("permission_screen_bannar").toInt())
                }

                if (activity.preferenceManager != null) {
                    // This write edits PrefsHelper.prefs directly instead of going through
                    // PreferenceHelper. The !! requires prefs to be non-null and throws
                    // NullPointerException otherwise. apply() updates the in-memory values at once
                    // and writes to disk in the background.
                    PrefsHelper.prefs!!.edit().putBoolean(
                            "screencast_startcast_button",
                            activity.mFirebaseRemoteConfig.getBoolean("screencast_startcast_button")
                        ).apply()
                }


                if (activity.preferenceManager != null) {
                    // Each direct edit opens its own editor and applies on its own, so these
                    // Booleans are saved as separate writes.
                    PrefsHelper.prefs!!.edit().putBoolean(
                        "homescreen_native_ad",
                        activity.mFirebaseRemoteConfig.getBoolean("homescreen_native_ad")
                    ).apply()
                }

                if (activity.preferenceManager != null) {
                    PrefsHelper.prefs!!.edit().putBoolean(
                        "localization_native_ad",
                        activity.mFirebaseRemoteConfig.getBoolean("localization_native_ad")
                    ).apply()
                }

                if (activity.preferenceManager != null) {
                    PreferenceHelper.putInt(
                        PrefsHelper.prefs,
                        "ad_click_counter",activity.mFirebaseRemoteConfig.getLong("ad_click_counter").toInt()
                    )
                }

                if (activity.preferenceManager != null) {
                    PreferenceHelper.putInt(
                        PrefsHelper.prefs,
                        "switch_onboarding_screen",activity.mFirebaseRemoteConfig.getLong("switch_onboarding_screen").toInt()
                    )
                }

                if (activity.preferenceManager != null) {
                    PreferenceHelper.putBoolean(
                        PrefsHelper.prefs,"localization_continue_interstitial",
                        activity.mFirebaseRemoteConfig.getBoolean("localization_continue_interstitial")
                    )
                }

                if (activity.preferenceManager != null) {
                    PreferenceHelper.putBoolean(
                        PrefsHelper.prefs,"permission_letsgo_interstitial",
                        activity.mFirebaseRemoteConfig.getBoolean("permission_letsgo_interstitial")
                    )
                }

                if (activity.preferenceManager != null) {
                    PrefsHelper.prefs!!.edit().putBoolean(
                        "ONBOARDING_SCREEN_SHOW",
                        activity.mFirebaseRemoteConfig.getBoolean("ONBOARDING_SCREEN_SHOW")
                    ).apply()
                }

                // The log reads the remote value again rather than the stored preference, so it
                // prints the fetched value even when the write above was skipped.
                Log.e("isOnBoardingScreenShow","isOnBoardingScreenShow---: "                    + activity.mFirebaseRemoteConfig.getBoolean("ONBOARDING_SCREEN_SHOW"))

                if (activity.preferenceManager != null) {
                    PrefsHelper.prefs!!.edit().putBoolean(
                            "HOMESCREEN_BUTTON_SWITCH",
                            activity.mFirebaseRemoteConfig.getBoolean("HOMESCREEN_BUTTON_SWITCH")
                        ).apply()
                }

                // Like the onboarding log, this prints the remote value and not what was stored.
                Log.e("isHOMESCREEN_BUTTON_SWITCH", "isHOMESCREEN_BUTTON_SWITCH---: "
                            + activity.mFirebaseRemoteConfig.getBoolean("HOMESCREEN_BUTTON_SWITCH")
                )

                // Runs only after every write above has been issued. On SplashConfigListener's
                // failure path, the same call is reached without any of these writes.
                activity.requestConsentAndAds()
            }
        }
    }
}
