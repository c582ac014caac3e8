/*
 * Runs one-time process startup in onCreate, on the main thread before any activity exists. In
 * order, it sets night mode value 1 and re-applies it to all live delegates, publishes the
 * instance, and creates AppOpenManagerMTS. It then sets crash collection from a resource flag,
 * launches a background startup block, wires the billing client and starts the Koin container. The
 * Koin guard throws on a second start, so this sequence can run only once per process.
 */
package com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation

import android.app.Application
import android.util.Log
import androidx.lifecycle.v0_2
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.core.adsconfig.AppOpenManagerMTS
import app.settings.AppPreferences as PrefsHelper
import compat.NightModeDelegate
import compat.NightModeDelegateImpl
import f4.f_2 as PendingPurchaseOptions
import errors.CodedException
import components.ComponentApp
import app.billing.BillingHost
import billing.BillingSetupListener
import app.util.DispatchLambda as AppCallbacks
import utils.CoroutineUtils
import common.AppStartupBlock
import crash.CrashReporter
import dispatch.DispatcherProvider
import scopes.Scopes
import di.DiApplication
import g5.b_2 as BillingConnection

class MyApp : Application() {

    companion object {
        /**
         * Assigned in onCreate; reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: MyApp
    }

    override fun onCreate() {
        super.onCreate()
        // Set the default night mode to 1 and re-apply it to every active delegate
        if (NightModeDelegate.defaultNightMode != 1) {
            NightModeDelegate.defaultNightMode = 1
            // Iterates under activeDelegatesLock; references whose delegate was already collected
            // return null and are skipped.
            synchronized(NightModeDelegate.activeDelegatesLock) {
                for (reference in NightModeDelegate.activeDelegates) {
                    val delegate = reference.get()
                    if (delegate != null) {
                        (delegate as NightModeDelegateImpl).applyNightMode(true, true)
                    }
                }
            }
        }
        // Assigned before the later steps, so anything they trigger can already read
        // MyApp.instance.
        instance = this
        AppOpenManagerMTS(this)

        // Both branches throw NullPointerException if the crash component is absent. Only release
        // builds enable collection, and other builds also write a debug log line.
        if (resources.getBoolean(R.bool.IS_RELEASE_BUILD)) {
            val crashReporter = ComponentApp.getInstance().get(CrashReporter::class.java) as CrashReporter?
                ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
            crashReporter.setCollectionEnabled(true)
        } else {
            val crashReporter = ComponentApp.getInstance().get(CrashReporter::class.java) as CrashReporter?
                ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
            crashReporter.setCollectionEnabled(false)
            Log.d("cvv", "onCreate: ")
        }

        // AppStartupBlock runs on a scope built over the background dispatcher rather than on the
        // main thread.
        CoroutineUtils.launch(Scopes.create(DispatcherProvider.background), null, 0, AppStartupBlock(null), 3)

        val billingHost = BillingHost()
        billingHost.context = this
        billingHost.preferences = PrefsHelper(this)
        val purchasesListener = billingHost.purchaseListener
        val builderOptions = PendingPurchaseOptions(1)
        builderOptions.a = true
        val pendingPurchaseOptions = PendingPurchaseOptions(true, builderOptions.b)
        // Startup aborts with IllegalArgumentException if the new BillingHost exposes no purchase
        // listener.
        if (purchasesListener == null) {
            throw IllegalArgumentException("Please provide a valid listener for purchases updates.")
        }
        if (!pendingPurchaseOptions.a) {
            throw IllegalArgumentException("Pending purchases for one-time products must be supported.")
        }
        val billingClient = if (purchasesListener != null) {
            BillingConnection(pendingPurchaseOptions, this, purchasesListener)
        } else {
            BillingConnection(pendingPurchaseOptions, this)
        }
        // The client is stored on the host before the listener holding that host is passed to Q.
        billingHost.billingClient = billingClient
        billingClient.Q(BillingSetupListener(billingHost, this))

        val lock = v0_2.j
        val appDeclaration = AppCallbacks(this, 7)
        // Under the v0_2.j lock, a non-null v0_2.k throws CodedException with code 3. Otherwise
        // the container is stored there, AppCallbacks configures the application, and only then
        // does the container start.
        synchronized(lock) {
            val koinApplication = DiApplication()
            if (v0_2.k != null) {
                throw CodedException("A Koin Application has already been started", 3)
            }
            v0_2.k = koinApplication.container
            appDeclaration.invoke(koinApplication)
            koinApplication.container.start()
        }
    }
}
