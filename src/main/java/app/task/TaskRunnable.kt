/*
 * Runs one of many small deferred jobs from a single Runnable. The integer kind picks the job, and
 * the two untyped fields supply its receiver and its input. Each branch casts target and argument
 * to the types it needs, so a caller must pair a kind with matching objects or run() throws
 * ClassCastException. Branches share no state; several finish a future, a completion source or a
 * latch that another thread waits on. The ad branches dismiss a dialog before going on in the host
 * activity.
 */
package app.task

import abt.AnalyticsException
import abt.ExperimentEvent
import android.content.Context
import android.content.Intent
import android.database.SQLException
import android.graphics.Bitmap
import android.media.projection.MediaProjectionManager
import android.os.StrictMode
import android.util.Log
import android.webkit.WebView
import android.widget.ImageView
import callbacks.ConfigCallback
import com.bumptech.glide.e_2
import com.bumptech.glide.manager.r_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.inappmessaging.ExperimentPayloadProto.ExperimentPayload
import com.google.firebase.messaging.c0_2
import com.google.firebase.messaging.k_2
import com.google.firebase.messaging.o_2
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.v1.TraceMetric
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.WebActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.mediafiles.AllImagesActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.mediafiles.GetVideosActivity
import com.vungle.ads.d1_2
import com.vungle.ads.e1_2
import com.vungle.ads.f0_2
import com.vungle.ads.i0_2
import com.vungle.ads.i1_2
import com.vungle.ads.j0_2
import com.vungle.ads.r0_2
import com.vungle.ads.w2_2
import com.vungle.ads.internal.v0_2
import com.vungle.ads.internal.load.a_2
import com.vungle.ads.internal.load.h_2
import com.vungle.ads.internal.platform.b_2
import com.vungle.ads.internal.ui.l_2
import futures.ResolvableFuture
import concurrent.ThreadPriorityConfig
import dialogs.AdsDialog
import dispatch.SerializableHandler
import experiments.ExperimentHandler
import logging.Logger2
import perfconfig.PerfPreferences
import zc.u_2 as ApplicationState
import perfdata.TraceBuilder
import perfmetrics.MetricsEvent
import perfmetrics.MetricsRecorder
import sender.ForcedSender
import transport.Priority
import transportruntime.TransportImpl
import transportruntime.TransportRegistry
import logging.LogUtils
import java.io.Serializable
import java.util.Date
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch

/**
 * Runs one of several deferred tasks, chosen by [kind], on [target] with [argument].
 */
class TaskRunnable(val kind: Int, val target: Any?, val argument: Any?) : Runnable {
    override fun run() {
        // Kinds 5 and 6 have no branch of their own, so they fall to the else branch like any
        // other unlisted value.
        when (kind) {
            1 -> {
                val config = target as ThreadPriorityConfig
                val task = argument as Runnable
                // The priority and StrictMode policy are set before the task runs so that it runs
                // under them; nothing restores them afterwards, so they stay on the pooled thread.
                android.os.Process.setThreadPriority(config.priority)
                val policy = config.threadPolicy
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                task.run()
            }
            2 -> {
                val callable = target as Callable<*>
                val completer = argument as r_2
                // The future is completed either way, so its waiters resume; only Exception is
                // caught, so an Error thrown by call() leaves the future unset.
                try {
                    val result = callable.call()
                    (completer.d as ResolvableFuture).set(result)
                } catch (e: Exception) {
                    (completer.d as ResolvableFuture).setException(e)
                }
            }
            3 -> {
                val sender = target as ForcedSender
                val latch = argument as CountDownLatch
                try {
                    val transport = sender.transport
                    val priority = Priority.HIGHEST
                    // Only a TransportImpl can build the event to schedule; any other transport
                    // only gets a warning.
                    if (transport is TransportImpl) {
                        val event = transport.eventFactory.createEvent(priority)
                        TransportRegistry.getInstance().scheduler.schedule(event, 1)
                    } else {
                        val tag = e_2.t("ForcedSender")
                        // 5 is Log.WARN, so the warning is written only when that tag is loggable
                        // at warning level.
                        if (Log.isLoggable(tag, 5)) {
                            Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", transport))
                        }
                    }
                } catch (e: SQLException) {
                    // Storage errors are ignored so the latch is always released.
                }
                latch.countDown()
            }
            4 -> {
                val handler = target as ExperimentHandler
                val payload = argument as ExperimentPayload
                try {
                    Logger2.log("Updating active experiment: " + payload.toString())
                    val analytics = handler.analytics
                    val experiment = ExperimentEvent(
                            payload.experimentId,
                            payload.variantId,
                            payload.triggerEvent,
                            Date(payload.experimentStartTimeMillis),
                            payload.triggerTimeoutMillis,
                            payload.timeToLiveMillis
                    )
                    analytics.connect()
                    // The full map, triggerEvent included, is validated first; if it fails, the
                    // AnalyticsException skips setActiveExperiments and is logged below.
                    ExperimentEvent.validateMap(experiment.toMap())
                    val experiments = ArrayList<ExperimentEvent>()
                    val map = experiment.toMap()
                    // The stored copy is rebuilt without triggerEvent. For example, a payload with
                    // trigger "purchase" passes validation with that trigger but is registered as
                    // active with none.
                    map.remove("triggerEvent")
                    experiments.add(ExperimentEvent.fromMap(map))
                    analytics.setActiveExperiments(experiments)
                } catch (exc: AnalyticsException) {
                    Log.e(
                            "FIAM.Headless",
                            "Unable to set experiment as active with ABT, missing analytics?\n" + exc.message
                    )
                }
            }
            7 -> {
                // Only the argument is used; target is ignored for this kind.
                k_2.a(argument as Intent)
            }
            8 -> {
                val source = target as o_2
                @Suppress("UNCHECKED_CAST")
                val completionSource = argument as TaskCompletionSource<Any?>
                try {
                    // Same pattern as kind 2: the result or the thrown Exception always settles
                    // the completion source, so its Task never stays pending on an Exception.
                    completionSource.setResult(source.a())
                } catch (e: Exception) {
                    completionSource.setException(e)
                }
            }
            9 -> {
                val preferences = target as PerfPreferences
                val context = argument as Context?
                if (preferences.sharedPreferences == null && context != null) {
                    preferences.sharedPreferences = context.getSharedPreferences("FirebasePerfSharedPrefs", Context.MODE_PRIVATE)
                }
            }
            10 -> {
                val trace = target as AppStartTrace
                val builder = argument as TraceBuilder
                // build() is cast to TraceMetric, so the builder must produce that type; the
                // metric is passed on with the FOREGROUND_BACKGROUND application state.
                val metric = builder.build() as TraceMetric
                trace.d.c(metric, ApplicationState.FOREGROUND_BACKGROUND)
            }
            11 -> {
                val recorder = target as MetricsRecorder
                val event = argument as MetricsEvent
                // Records the event's name and value pair unchanged.
                recorder.record(event.name, event.value)
            }
            12 -> {
                val dialog = target as AdsDialog?
                val activity = argument as WebActivity
                try {
                    // A null dialog makes !! throw NullPointerException, which the catch absorbs,
                    // so a missing dialog only logs an error and the flow continues.
                    dialog!!.dismiss()
                } catch (e: Exception) {
                    LogUtils.logError("AdsdialogException: ", e.message, "TAG")
                }
                // A loaded rewarded ad takes priority; screen capture is handled only when there
                // is none.
                val rewardedAd = activity.rewardedInterstitialAd
                if (rewardedAd != null) {
                    rewardedAd.show(activity, c0_2(activity, 20))
                } else {
                    val captureService = activity.captureService
                    if (captureService != null) {
                        // A running capture service is stopped; the Wi-Fi check applies only when
                        // the service is not running.
                        if (captureService.state.isRunning) {
                            activity.captureService?.stop()
                        } else if (activity.isWifiConnected(activity)) {
                            // Wi-Fi is connected but capture is idle, so the user is asked for
                            // screen-capture consent; an existing but idle service with no Wi-Fi
                            // does nothing at all.
                            val manager = activity.getSystemService("media_projection") as MediaProjectionManager
                            activity.mediaProjectionManager = manager
                            val captureIntent = manager.createScreenCaptureIntent()
                            // The consent result comes back to the activity's onActivityResult
                            // with request code 1.
                            activity.startActivityForResult(captureIntent, 1)
                        }
                    } else if (activity.isWifiConnected(activity)) {
                        val manager = activity.getSystemService("media_projection") as MediaProjectionManager
                        activity.mediaProjectionManager = manager
                        val captureIntent = manager.createScreenCaptureIntent()
                        activity.startActivityForResult(captureIntent, 1)
                    } else {
                        // Only when there is no capture service and no Wi-Fi is the Wi-Fi dialog
                        // shown and the UI refreshed.
                        activity.showWifiDialog(activity)
                        activity.updateUi()
                    }
                }
            }
            13 -> {
                val dialog = target as AdsDialog?
                val activity = argument as AllImagesActivity
                try {
                    dialog!!.dismiss()
                } catch (e: Exception) {
                    LogUtils.logError("AdsdialogException: ", e.message, "TAG")
                }
                // The ad is requested before finish(), and the activity finishes whatever the
                // dialog or ad outcome.
                activity.interstitialManager.showAd(activity)
                activity.finish()
            }
            14 -> {
                val dialog = target as AdsDialog?
                val activity = argument as GetVideosActivity
                try {
                    dialog!!.dismiss()
                } catch (e: Exception) {
                    LogUtils.logError("AdsdialogException: ", e.message, "TAG")
                }
                // Same sequence as kind 13, for the video screen.
                activity.interstitialManager.showAd(activity)
                activity.finish()
            }
            15 -> {
                // Kinds 15 to 22 each pass the cast target and argument unchanged to a static
                // helper and add no logic of their own.
                f0_2.b(target as f0_2, argument as w2_2)
            }
            16 -> {
                i0_2.a(target as j0_2, argument as w2_2)
            }
            17 -> {
                d1_2.b(target as i1_2, argument as w2_2)
            }
            18 -> {
                // The bitmap goes with the image view it belongs to.
                e1_2.a(target as ImageView, argument as Bitmap)
            }
            19 -> {
                v0_2.a(target as r0_2, argument as w2_2)
            }
            20 -> {
                h_2.a(target as h_2, argument as a_2)
            }
            21 -> {
                // The serializable argument is delivered through the handler's static deliver
                // method.
                SerializableHandler.deliver((target as SerializableHandler), (argument as Serializable))
            }
            22 -> {
                b_2.a((target as b_2), (argument as ConfigCallback))
            }
            else -> {
                // Reached for every kind without its own branch, including 5, 6, negatives and
                // values above 22, so those must carry a WebView argument.
                l_2.b((target as l_2), (argument as WebView))
            }
        }
    }
}
