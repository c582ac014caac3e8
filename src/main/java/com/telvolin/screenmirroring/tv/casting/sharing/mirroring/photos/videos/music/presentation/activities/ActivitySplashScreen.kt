/*
 * Runs the app's launch screen. onCreate sets up preferences, consent information and two
 * main-thread handlers, and when d_2.N(this) holds it builds a billing client; initSplashData then
 * either starts a remote config fetch and a topic subscription or shows a retry dialog. Consent
 * goes through checkConsentAndLoadAd and requestContentForm, which end in showContentOrWaitForAd
 * once ads may be requested, or arm an 8000 ms timeoutRunnable. navigateToNextScreen picks the
 * languages, purchase or home screen and finishes. isAdRequested is shared state: once
 * showAppOpenAd has shown the ad, onSplashFinished no longer navigates.
 */
package com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.emoji2.text.y_2
import base.BaseActivity
import com.bumptech.glide.d_2
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.internal.consent_sdk.zzc
import com.google.android.gms.internal.consent_sdk.zzl
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.c0_2
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.MyApp
import app.ui.binding.SplashBinding
import androidx.appcompat.app.AlertDialog
import app.util.DispatchLambda
import app.listeners.FullScreenAdCallback
import app.listeners.SplashAnimatorListener
import app.listeners.SplashBillingListener
import app.listeners.SplashClickListener
import app.listeners.SplashTask
import managers.BillingConnectionListener
import components.ComponentApp
import config.RemoteConfigHelper
import config.RemoteConfigProvider
import requests.ConsentRequestConfig
import tasks.FetchTask
import app.settings.AppPreferences as PrefsHelper
import app.callbacks.TaskDispatcher
import executors.ImmediateExecutor as h_2
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Holds the splash flow's state; the handlers and lateinit fields exist only after onCreate, so
 * none of the methods may run before it.
 */
class ActivitySplashScreen : BaseActivity<SplashBinding>() {

    lateinit var consentInformation: zzl
    lateinit var preferenceManager: PrefsHelper
    var appOpenAd: AppOpenAd? = null
    var timeoutHandler: Handler? = null
    var dismissHandler: Handler? = null
    val logTag = "Splash_Screen"

    lateinit var firebaseRemoteConfig: RemoteConfigHelper
    /**
     * Set when the app open ad is first shown; it blocks a second show and stops onSplashFinished
     * from navigating underneath the ad.
     */
    var isAdRequested = false
    var billingClient: g5.b_2? = null

    /**
     * Reset in onDestroy along with removing any pending dismissRunnable.
     */
    var isAdDismissed = false
    /**
     * Flipped to true by the getAndSet inside the log call in showContentOrWaitForAd, whose log
     * line prints the value from before the flip.
     */
    val isAdShown = AtomicBoolean(false)

    override fun inflateBinding() = SplashBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("splashAdTest", "onCreate")
        preferenceManager = PrefsHelper(this)
        consentInformation = zzc.zza(this).zzb()
        // Both handlers post to the main looper, so the runnables they delay run on the UI thread
        // and can touch the views.
        timeoutHandler = Handler(Looper.getMainLooper())
        dismissHandler = Handler(Looper.getMainLooper())
        Handler(Looper.getMainLooper())
        MyApp.instance

        // Registers the animator listener on the loading bar animation
        binding!!.animLoadingBar.addAnimatorListener(SplashAnimatorListener(this))

        // The billing client is only built when d_2.N(this) is true; otherwise billingClient stays
        // null and onDestroy skips it.
        if (d_2.N(this)) {
            // Builds the billing client with pending purchases enabled
            val pendingPurchasesBuilder = f4.f_2(1)
            pendingPurchasesBuilder.a = true
            val pendingPurchasesParams = f4.f_2(true, pendingPurchasesBuilder.b)
            val purchasesListener = TaskDispatcher(21)
            // Construction stops with an exception unless the params' a flag is set, so the client
            // is never built from params without it.
            if (!pendingPurchasesParams.a) {
                throw IllegalArgumentException("Pending purchases for one-time products must be supported.")
            }
            val client = g5.b_2(pendingPurchasesParams, this, purchasesListener)
            billingClient = client
            billingClient!!.Q(BillingConnectionListener(client, this))
        }
        initSplashData()
        // The three views get the same listener class, told apart only by the index 0, 1 or 2.
        binding!!.btnNext.setOnClickListener(SplashClickListener(this, 0))
        binding!!.txtTerms.setOnClickListener(SplashClickListener(this, 1))
        binding!!.tvPrivacy.setOnClickListener(SplashClickListener(this, 2))
    }

    fun initSplashData() {
        Log.d("splashAdTest", "initSplashData")
        // Re-evaluated on every call, so the Try again button below checks d_2.N(this) again
        // before choosing a branch.
        val isConnected = d_2.N(this)

        if (isConnected) {
            Log.d("splashAdTest", "remoteConfiguration")
            // firebaseRemoteConfig is lateinit and is only assigned on this branch, for the
            // "firebase" namespace.
            firebaseRemoteConfig = (ComponentApp.getInstance().get(RemoteConfigProvider::class.java) as RemoteConfigProvider).forNamespace("firebase")

            val builder = y_2()
            builder.a(0L)
            val firebaseRemoteConfigSettings = y_2(builder)
            // Applies the remote config settings on the config's executor
            Tasks.call(firebaseRemoteConfig.executor, FetchTask(6, firebaseRemoteConfig, firebaseRemoteConfigSettings))

            firebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults)
            // The fetch result passes through a success task on an immediate executor, then to a
            // listener that dispatches back into this activity; failures go to
            // SplashBillingListener, the same listener class used for the consent update.
            firebaseRemoteConfig.fetchHandler.fetch(0L)
                .onSuccessTask(h_2.INSTANCE, TaskDispatcher(16))
                .addOnSuccessListener(c0_2(DispatchLambda(this, 8), 17))
                .addOnFailureListener(SplashBillingListener(this))

            // getInstance is called while holding the FirebaseMessaging class lock.
            val firebaseMessaging = synchronized(FirebaseMessaging::class.java) {
                FirebaseMessaging.getInstance(ComponentApp.getInstance())
            }
            // Passes the package name to Firebase Messaging
            firebaseMessaging.subscribeToTopic(packageName)
        } else {
            // Offline path: a custom dialog whose window background is made transparent so only
            // the inflated layout's own drawing shows.
            val view = LayoutInflater.from(this).inflate(R.layout.dialog_no_internet, null)
            val tryAgainTextView = view.findViewById<Button>(R.id.btnTryAgain)!!
            val dialog = AlertDialog.Builder(this).setView(view).create()
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Try again dismisses this dialog before recursing, so repeated offline attempts show
            // one dialog at a time instead of stacking them.
            tryAgainTextView.setOnClickListener {
                dialog.dismiss()
                initSplashData()
            }

            // Showing a dialog for an activity that is already finishing can fail with a window
            // token error, so the dialog is skipped then.
            if (!isFinishing) {
                dialog.show()
            }
        }
    }
    /**
     * Releases what onCreate set up: the billing client when its N() check passes, and any pending
     * dismissRunnable, all before the superclass teardown.
     */
    override fun onDestroy() {
        if (billingClient?.N() == true) {

            billingClient?.M()
            billingClient = null
        }
        dismissHandler?.removeCallbacks(dismissRunnable)
        isAdDismissed = false

        super.onDestroy()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * showContentOrWaitForAd removes any pending copy of this runnable before it decides anything.
     */
    val timeoutRunnable = SplashTask(this, 0)

    /**
     * Example: when d_2.N(this) is true, the pending timeout is cancelled and the button layout
     * replaces both loading animations; when false, the same runnable is armed again for 8000 ms.
     */
    fun showContentOrWaitForAd() {
        timeoutHandler?.removeCallbacks(timeoutRunnable)

        if (d_2.N(this)) {
            Log.d("splashAdTest", "getSet : ${isAdShown.getAndSet(true)}")
            binding!!.animLoadingBar.visibility = View.GONE
            binding!!.animLoadingCircular.visibility = View.GONE
            binding!!.layoutButton.visibility = View.VISIBLE
        } else {
            timeoutHandler?.postDelayed(
                timeoutRunnable,
                8000L
            )
        }
    }

    @SuppressLint("HardwareIds")
    fun requestContentForm() {
        Log.d("splashAdTest", "requestContentForm")
        // Debug settings that list this device's hashed id
        val debugSettingsBuilder = g5.e_2(this)
        debugSettingsBuilder.a = 1
        // The device's ANDROID_ID is MD5-hashed and its hex form is added to the debug settings'
        // list.
        val testDeviceId = Settings.Secure.getString(
            contentResolver,
            Settings.Secure.ANDROID_ID
        )
        val hashedTestDeviceId = try {
            val mdEnc = MessageDigest.getInstance("MD5")
            mdEnc.update(testDeviceId.toByteArray())
            val digest = mdEnc.digest()
            val hexString = StringBuffer()
            for (digestByte in digest) {
                // Masking with 0xFF turns a signed byte into 0..255, so a byte of -1 gives "ff"
                // instead of a sign-extended "ffffffff".
                hexString.append(Integer.toHexString(digestByte.toInt() and 0xFF))
            }
            hexString.toString().uppercase(Locale.getDefault())
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            ""
        }
        @Suppress("UNCHECKED_CAST")
        (debugSettingsBuilder.c as MutableList<String>).add(hashedTestDeviceId)
        val debugSettings = debugSettingsBuilder.a()
        // Only non-release builds attach the debug settings; both branches set e to false on the
        // builder.
        val params = if (!resources.getBoolean(R.bool.IS_RELEASE_BUILD)) {
            val paramsBuilder = com.bumptech.glide.manager.q_2(5)
            paramsBuilder.d = debugSettings
            paramsBuilder.e = false
            ConsentRequestConfig(paramsBuilder)
        } else {
            val paramsBuilder = com.bumptech.glide.manager.q_2(5)
            paramsBuilder.e = false
            ConsentRequestConfig(paramsBuilder)
        }
        // The update runs asynchronously, with SplashBillingListener as the success listener and
        // TaskDispatcher(20) as the failure listener.
        consentInformation.requestConsentInfoUpdate(
            this,
            params,
            SplashBillingListener(this),
            TaskDispatcher(
                20
            )
        )
        // Checked right after the request is sent, so consent stored on an earlier launch lets
        // content show without waiting for the update.
        if (consentInformation.canRequestAds()) {
            showContentOrWaitForAd()
        }
    }

    /**
     * isAdRequested lets the ad show at most once, yet the full screen callback is set on every
     * call, after show() on the first call.
     */
    fun showAppOpenAd() {
        if (!isAdRequested) {
            isAdRequested = true
            appOpenAd?.show(this)
        }

        appOpenAd?.setFullScreenContentCallback(FullScreenAdCallback(this, 0))
    }

    /**
     * The same view changes as the online branch of showContentOrWaitForAd, without touching the
     * timeout or isAdShown.
     */
    fun showLoadingViews() {
        binding!!.animLoadingBar.visibility = View.GONE
        binding!!.animLoadingCircular.visibility = View.GONE
        binding!!.layoutButton.visibility = View.VISIBLE
    }

    val dismissRunnable = SplashTask(this, 1)

    /**
     * Either content is shown at once, or the consent form is requested and the 8000 ms
     * timeoutRunnable is armed as a backstop while consent is pending.
     */
    fun checkConsentAndLoadAd() {

        if (consentInformation.canRequestAds()) {

            showContentOrWaitForAd()
        } else {
            requestContentForm()
            timeoutHandler?.postDelayed(
                timeoutRunnable,
                8000L
            )
        }
    }

    /** The 8 s fallback after Next: moves on if no ad has taken over the screen. */
    fun onSplashFinished() {
        if (!isFinishing && !isAdRequested) {
            navigateToNextScreen()
        }
    }

    fun navigateToNextScreen() {
        // Language code is set to "en" only when none is stored yet, before routing.
        if (!PrefsHelper.prefs!!.contains("LANGUAGE_CODE")) {
            PrefsHelper.prefs!!.edit().putString("LANGUAGE_CODE", "en").apply()
        }
        // Routing example: IsLanguageSelected false opens LanguagesActivity with isFromSplash set;
        // true with isSubscriptionScreenShown() true opens InAPPActivity; any other case opens
        // HomeScreenActivity.
        if (!PrefsHelper.prefs!!.getBoolean("IsLanguageSelected", false)) {
            val intent = Intent(this, LanguagesActivity::class.java)
            intent.putExtra("isFromSplash", true)
            startActivity(intent)
        } else {
            // The !! throws if isSubscriptionScreenShown() returns null.
            if (PrefsHelper.isSubscriptionScreenShown()!!) {

                val intent = Intent(this, InAPPActivity::class.java)
                startActivity(intent)
            } else {
                val intent = Intent(this, HomeScreenActivity::class.java)
                startActivity(intent)
            }
        }
        // Finished on every route, so pressing back on the next screen does not return to the
        // splash.
        finish()
    }

}
