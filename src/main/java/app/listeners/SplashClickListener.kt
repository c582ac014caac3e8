/*
 * Handles taps on the splash screen according to clickType. Type 0 hides the progress bar and skip
 * button, reveals the content view, and then takes one of three routes: show an app open ad the
 * activity already holds; preload a native ad, initialise the ads SDK and schedule a delayed task;
 * or go straight to the next screen. Any other type opens an external page with a VIEW intent and
 * falls back to a toast. The activity's binding and ad field are read here, as is shared
 * preferences state, which must be set before a tap or the !! calls throw.
 */
package app.listeners

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import analytics.Analytics
import app.callbacks.TaskDispatcher
import app.settings.AppSession
import app.settings.AppPreferences as PrefsHelper
import app.ui.binding.SplashBinding
import casting.BackgroundTask
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.ActivitySplashScreen
import ui.layout.DispatchLambda

// clickType 0 continues past the splash screen; other values open external documents
class SplashClickListener(val screen: ActivitySplashScreen, val clickType: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (clickType) {
            0 -> {
                if (AppSession.subscriptionScreen() != null) {
                    // The event is logged only when subscriptionScreen() returns non-null.
                    Analytics.logEvent(screen.logTag, "Splash_Next")
                }

                // The cast throws ClassCastException if the activity's binding is not a
                // SplashBinding.
                val splashBinding = screen.binding as SplashBinding
                splashBinding.progressBar.visibility = View.GONE
                splashBinding.contentView.visibility = View.VISIBLE
                splashBinding.skipButton.visibility = View.GONE

                // When this check is false, no ad code runs and navigation happens at once.
                if (com.bumptech.glide.d_2.N(screen)) {
                    // An app open ad already held by the activity wins, and the preload, init and
                    // timer below are all skipped.
                    if (screen.appOpenAd != null) {
                        screen.showAppOpenAd()
                    } else {
                        // The native ad is preloaded only while no language is saved, so a fresh
                        // install (default false) preloads unless localization_native_ad is stored
                        // as false.
                        if (!PrefsHelper.prefs!!.getBoolean("IsLanguageSelected", false)) {
                            val isNativeAdEnabled = PrefsHelper.prefs!!.getBoolean("localization_native_ad", true)
                            if (isNativeAdEnabled) {
                                // When natve_unit_id is absent, the bundled native_ad string is
                                // used.
                                val nativeUnitId = PrefsHelper.prefs!!.getString("natve_unit_id", PrefsHelper.context!!.getString(R.string.native_ad))
                                AdLoader.Builder(screen, nativeUnitId!!)
                                    .forNativeAd(TaskDispatcher(22))
                                    .withAdListener(NativeAdPreloadListener())
                                    .withNativeAdOptions(NativeAdOptions.Builder().build())
                                    .build()
                                    .loadAd(AdRequest.Builder().build())
                            }
                        }

                        // With ads on, navigation is left to AdInitListener; with ads off it
                        // happens here.
                        if (PrefsHelper.isShowAds()) {
                            MobileAds.initialize(screen, AdInitListener(screen, 0))
                        } else {
                            screen.navigateToNextScreen()
                        }

                        // The task is posted 8000 ms later whichever branch above ran.
                        val runnable = DispatchLambda(screen, 5)
                        Handler(Looper.getMainLooper()).postDelayed(BackgroundTask(runnable, 4), 8000L)
                    }
                } else {
                    screen.navigateToNextScreen()
                }
            }
            1 -> {
                try {
                    // startActivity throws ActivityNotFoundException when no app handles the VIEW
                    // intent, and the catch turns that into a short toast.
                    screen.startActivity(Intent("android.intent.action.VIEW", Uri.parse("https://apps.example/home")))
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(screen, screen.resources.getString(R.string.document_not_supported), Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                try {
                    screen.startActivity(Intent("android.intent.action.VIEW", Uri.parse("https://policy.example/document/")))
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(screen, screen.resources.getString(R.string.document_not_supported), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
