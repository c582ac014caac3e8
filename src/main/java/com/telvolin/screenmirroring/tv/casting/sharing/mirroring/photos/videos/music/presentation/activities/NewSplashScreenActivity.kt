/*
 * Runs the splash screen: onCreate logs a screen event, builds the preference helpers, initializes
 * Mobile Ads and a consent manager, then calls loadConfigOrShowNoInternet. When online, that
 * method posts a 15 second delayed task and starts a Firebase Remote Config fetch whose outcome
 * goes to SplashConfigListener. When offline, it shows a no-internet dialog with a retry button
 * instead. requestConsentAndAds either asks for a consent update or, once ads may be requested,
 * initializes ads or moves straight on. navigateNext picks the language, purchase or home screen
 * from stored preferences.
 */
package com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import analytics.Analytics
import androidx.emoji2.text.y_2
import base.BaseActivity
import holders.PrefsHolder
import app.callbacks.TaskDispatcher
import app.ui.ActionClickListener
import com.airbnb.lottie.LottieAnimationView
import com.applovin.exoplayer2.a.r_2
import com.bumptech.glide.manager.q_2
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.internal.consent_sdk.zzl
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R
import app.util.DispatchLambda as ConsentCompleteListener
import config.RemoteConfigHelper
import config.RemoteConfigProvider
import consent.ConsentManager
import components.ComponentApp as AppComponents
import databinding.ActivityNewSplashScreenBinding
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import executors.ImmediateExecutor
import handlers.ConsentFailureListener
import app.listeners.AdInitListener
import app.listeners.DialogClickListener
import app.listeners.SplashConfigListener
import app.listeners.SplashRemoteConfigTask
import app.settings.AppSession
import app.settings.AppPreferences as PrefsHelper
import requests.ConsentRequestConfig
import tasks.FetchTask
import app.utils.ActivityUtils
import util.Log2 as ViewFinder

class NewSplashScreenActivity : BaseActivity<ActivityNewSplashScreenBinding?>() {
    var appOpenAd: AppOpenAd? = null
    var purchasePrefsManager: PrefsHolder? = null
    var isAdShown = false
    var consentManager: ConsentManager? = null
    lateinit var mFirebaseRemoteConfig: RemoteConfigHelper
    val screenName = "Splash_Screen_2"
    var preferenceManager: PrefsHelper? = null

    /**
     * Checks the required child views in layout order, and id always holds the last one checked,
     * so the exception names the first missing view. If app_icon_lottie exists but
     * lottieAnimationView2 does not, the message names lottieAnimationView2. Only the root and
     * tvPrivacy are passed to the binding; the other lookups only check that the views exist.
     */
    override fun inflateBinding(): ActivityNewSplashScreenBinding {
        val view = layoutInflater.inflate(R.layout.activity_new_splash_screen, null, false)
        var id = R.id.app_icon_lottie
        if (ViewFinder.findChildViewById<LottieAnimationView>(id, view) != null) {
            id = R.id.lottieAnimationView2
            if (ViewFinder.findChildViewById<LottieAnimationView>(id, view) != null) {
                id = R.id.relativeAppIcon
                if (ViewFinder.findChildViewById<RelativeLayout>(id, view) != null) {
                    id = R.id.tvPrivacy
                    val tvPrivacy = ViewFinder.findChildViewById<TextView>(id, view)
                    if (tvPrivacy != null) {
                        return ActivityNewSplashScreenBinding(view as RelativeLayout, tvPrivacy)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    fun loadConfigOrShowNoInternet() {

        // Being online is what decides between fetching remote config and showing the retry
        // dialog.
        if (ActivityUtils.isOnline(this)) {
            // The delayed task is posted before the fetch starts, so its 15000 ms timer runs
            // whatever the fetch does.
            Handler().postDelayed(SplashRemoteConfigTask(this, 0), 15000)
            // mFirebaseRemoteConfig is lateinit and is only assigned on this online branch, so
            // reading it before a successful online pass throws
            // UninitializedPropertyAccessException.
            mFirebaseRemoteConfig =
                (AppComponents.getInstance().get(RemoteConfigProvider::class.java) as RemoteConfigProvider)
                    .forNamespace("firebase")
            val settingsBuilder = y_2()
            settingsBuilder.a(0L)
            val configSettings = y_2(settingsBuilder)

            // The settings task runs on the helper's executor and is not awaited, so the fetch
            // below can start before it finishes.
            Tasks.call(
                mFirebaseRemoteConfig.executor,
                FetchTask(
                    6,
                    mFirebaseRemoteConfig,
                    configSettings
                )
            )

            mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults)

            // The same listener class is attached to both the success path and the failure path of
            // the fetch chain.
            mFirebaseRemoteConfig.fetchHandler.fetch(0L)
                .onSuccessTask(
                    ImmediateExecutor.INSTANCE,
                    TaskDispatcher(16)
                )
                .addOnSuccessListener(SplashConfigListener(this))
                .addOnFailureListener(SplashConfigListener(this))
            // The topic name is the app's own package name.
            FirebaseMessaging.getInstance().subscribeToTopic(packageName)
        } else {
            val dialogViewDiscard =
                LayoutInflater.from(this).inflate(R.layout.dialog_no_internet, null)


            // The dialog layout must contain btnTryAgain, or the !! throws.
            val btnTryAgain = dialogViewDiscard.findViewById<Button>(R.id.btnTryAgain)!!

            // Build the Discard Dialog
            val alertDialogDiscard = AlertDialogBuilder(this).setView(dialogViewDiscard).create()
            // A transparent window background lets the dialog layout draw its own shape.
            alertDialogDiscard.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            btnTryAgain.setOnClickListener(DialogClickListener(this, alertDialogDiscard, 1))

            // Showing a dialog on a finishing activity can throw BadTokenException, so the dialog
            // is skipped in that case.
            if (!isFinishing) {

                alertDialogDiscard.show()
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Analytics events are logged only when an AppSession instance exists.
        if (AppSession.getInstance() != null) {
            Analytics.logEvent(screenName, screenName)
        }
        purchasePrefsManager = PrefsHolder(this, 25)
        preferenceManager = PrefsHelper(this)
        // This first initialization has no listener; requestConsentAndAds initializes again with
        // AdInitListener when ads are due.
        MobileAds.initialize(this)
        consentManager = ConsentManager(this)
        binding!!.tvPrivacy.setOnClickListener(ActionClickListener(this, 5))
        loadConfigOrShowNoInternet()
    }

    fun requestConsentAndAds() {
        // While consent does not yet allow ad requests, a consent info update is requested, and
        // the same completion listener goes to both the success and the failure callback.
        if (!(consentManager!!.consentInformation as zzl).canRequestAds()) {
            val manager = consentManager!!
            val onConsentGatheringCompleteListener = ConsentCompleteListener(this, 9)
            val paramsBuilder = q_2(5)
            val params = ConsentRequestConfig(paramsBuilder)
            (manager.consentInformation as zzl).requestConsentInfoUpdate(
                this,
                params,
                r_2(this, manager, onConsentGatheringCompleteListener, 17),
                ConsentFailureListener(13, manager, onConsentGatheringCompleteListener)
            )
        } else {
            // A stored true "buy" flag skips ads entirely and goes straight on.
            if (!purchasePrefsManager!!.prefs.getBoolean("buy", false)) {
                // This bare expression only asserts that the helper exists; the ads flag itself is
                // read statically from PrefsHelper.
                preferenceManager!!
                if (PrefsHelper.isShowAds()) {
                    MobileAds.initialize(this, AdInitListener(this, 1))
                } else {
                    // finish() follows navigation so the splash screen does not stay on the back
                    // stack.
                    navigateNext()
                    finish()
                }
            } else {
                navigateNext()
                finish()
            }
        }
    }

    /** The 15 s fallback when no splash ad was shown: moves on once. */
    fun proceedWithoutAd() {
        if (!isFinishing) {
            navigateNext()
            finish()
        }
    }

    /**
     * Decides the next screen: if no language is selected, the language picker opens; otherwise
     * the subscription flag chooses between InAPPActivity and HomeScreenActivity.
     */
    fun navigateNext() {
        val isSubscriptionScreenShown: Boolean?
        if (preferenceManager != null && !PrefsHelper.prefs!!.contains("LANGUAGE_CODE")) {
            // Sets LANGUAGE_CODE to "no_lang" only when no language code is stored yet.
            PrefsHelper.prefs!!.edit().putString("LANGUAGE_CODE", "no_lang").apply()
        }
        preferenceManager!!
        // A missing IsLanguageSelected key counts as false, so a first launch always opens
        // LanguagesActivity with isFromSplash set.
        if (!PrefsHelper.prefs!!.getBoolean("IsLanguageSelected", false)) {
            val intent = Intent(this, LanguagesActivity::class.java)
            intent.putExtra("isFromSplash", true)
            startActivity(intent)
        } else {
            isSubscriptionScreenShown =
                if (preferenceManager != null) PrefsHelper.isSubscriptionScreenShown() else null
            if (isSubscriptionScreenShown!!) {
                val intent = Intent(this, InAPPActivity::class.java)
                startActivity(intent)

            } else {
                val intent = Intent(this, HomeScreenActivity::class.java)
                startActivity(intent)
            }
        }

    }


    companion object {
        const val initialCount = 0

    }
}
