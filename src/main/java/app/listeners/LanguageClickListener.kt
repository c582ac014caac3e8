/*
 * Handles taps on the language screen, where the action number passed in decides what a tap does.
 * Applying a language stores its code, makes it the default locale, updates the activity's
 * resources and records that a language was chosen. After that, either an interstitial load starts
 * and LanguageInterstitialCallback takes over navigation, or the next screen starts here and the
 * language screen finishes.
 */
package app.listeners

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.HomeScreenActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.InAPPActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.LanguagesActivity
import androidx.appcompat.app.AlertDialog as AdDialog
import app.settings.AppPreferences as PrefsHelper
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.MyApp
import java.util.Locale
import app.utils.DialogHelper

class LanguageClickListener(private val activity: LanguagesActivity, private val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // Action 0 applies the selected language; any other action skips to the home screen
        when (action) {
            0 -> {
                // Every path inside the match returns, so only the first item with selected set is
                // applied; if no item is selected, the tap does nothing and the screen stays open.
                for (languageItem in activity.languageItems) {
                    if (languageItem.selected) {
                        // prefs is force-unwrapped throughout, so AppPreferences must hold its
                        // preferences before any tap or this throws.
                        PrefsHelper.prefs!!.edit()
                            .putString("LANGUAGE_CODE", languageItem.code)
                            .apply()
                        // The locale is built from the value read back through getLanguage rather
                        // than from languageItem.code directly.
                        val locale = Locale(PrefsHelper.getLanguage())
                        Locale.setDefault(locale)
                        val resources = activity.getResources()
                        val configuration = resources.configuration
                        configuration.setLocale(locale)
                        // The toast text below is looked up after this update, from the same
                        // resources object.
                        resources.updateConfiguration(configuration, resources.displayMetrics)
                        Toast.makeText(
                            activity,
                            resources.getString(R.string.language_applied),
                            Toast.LENGTH_LONG
                        ).show()
                        // This flag is written on both the ad path and the direct path, because it
                        // is stored before the branch.
                        PrefsHelper.prefs!!.edit()
                            .putBoolean("IsLanguageSelected", true).apply()
                        // A missing localization_continue_interstitial key counts as true, so the
                        // ad is tried unless that key is false or isShowAds returns false.
                        if (PrefsHelper.prefs!!
                                .getBoolean("localization_continue_interstitial", true) &&
                            PrefsHelper.isShowAds()
                        ) {
                            // The dialog may be null; the callback only dismisses it through a
                            // safe call.
                            val progressDialog: AdDialog? = DialogHelper.showLoadingDialog(activity)
                            val adRequest = AdRequest.Builder().build()
                            InterstitialAd.load(
                                MyApp.instance,
                                activity.getString(R.string.language_screen_interstitial),
                                adRequest,
                                LanguageInterstitialCallback(progressDialog, activity)
                            )
                            // Returning here leaves LanguagesActivity open; the callback moves on
                            // when the ad loads or fails.
                            return
                        }
                        // When the screen was not reached from the splash, the subscription check
                        // is skipped and home always follows.
                        if (activity.fromSplash) {
                            // From the splash, the in-app screen opens only while
                            // subscription_screen_show is true.
                            if (PrefsHelper.isSubscriptionScreenShown()
                            ) {
                                activity.startActivity(
                                    Intent(
                                        activity,
                                        InAPPActivity::class.java
                                    )
                                )
                            } else {
                                activity.startActivity(
                                    Intent(
                                        activity,
                                        HomeScreenActivity::class.java
                                    )
                                )
                            }
                        } else {
                            activity.startActivity(
                                Intent(
                                    activity,
                                    HomeScreenActivity::class.java
                                )
                            )
                        }
                        // Like the skip branch, these paths finish LanguagesActivity.
                        activity.finish()
                        return
                    }
                }
            }

            else -> {
                // Skipping changes no preference, so the language flag stays as it was.
                activity.startActivity(Intent(activity, HomeScreenActivity::class.java))
                activity.finish()
            }
        }
    }
}
