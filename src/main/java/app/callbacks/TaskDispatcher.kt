/*
 * Gathers many unrelated callbacks into one class, so that a single instance can be registered
 * wherever any of its interfaces is expected. The only state is `taskType`. Some methods switch on
 * `taskType` to pick a branch, some pass it to the object they receive, and the rest ignore it.
 * The branches cover several kinds of work: component factories for Firebase registrars, mappers
 * and filters for in-app messaging campaign streams, Task continuations, consent and native-ad
 * listeners, and a serialization hook. There is no shared mutable state, except for the static
 * `NativeAdHolder` slot and the `VersionRegistry` singleton.
 */
package app.callbacks

import adstate.NativeAdHolder
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.widget.h4_2
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessagingRegistrar
import com.google.firebase.messaging.p_2
import com.google.firebase.perf.FirebasePerfRegistrar
import com.google.firebase.perf.v1.PerfMetric
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpression
import com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpressionList
import com.vungle.ads.internal.util.l_2
import com.vungle.ads.internal.util.m_2
import components.ComponentCreator
import components.ComponentKey
import config.ConfigSnapshot
import config.ConfigUpdate
import consent.ConsentError
import consent.ConsentInfoUpdateFailureListener
import events.ClientEvent
import executors.DefaultExecutor
import functions.StreamAction
import functions.StreamFilter
import functions.StreamMapper
import handlers.EventHandler
import logging.DebugLog
import me.zhanghai.android.materialratingbar.MaterialRatingBar
import player.TypeReceiver
import records.KeyedEntry
import signals.CompletedSource
import sources.EmptySource
import sources.IterableSource
import streams.OptionalSource
import transport.PayloadTransformer
import updates.UpdateResult
import updates.UpdateResultListener
import util.ListenerAction
import util.ValueConsumer
import versions.VersionEntry
import versions.VersionPublisher
import versions.VersionRegistry
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.ObjectInputStream
import java.util.concurrent.ScheduledExecutorService

// Each taskType selects which callback behaviour the shared instance performs.
class TaskDispatcher(private val taskType: Int) : ListenerAction<Any>, ValueConsumer, StreamMapper,
    StreamFilter, StreamAction, PayloadTransformer, Continuation<Any?, Any?>, SuccessContinuation<Any?, Void>,
    EventHandler, ConsentInfoUpdateFailureListener, UpdateResultListener,
    NativeAd.OnNativeAdLoadedListener, l_2, ComponentCreator, MaterialRatingBar.OnRatingChangeListener {

    /** As the rate dialog's rating listener (kind 19): a new rating does nothing. */
    override fun onRatingChanged(ratingBar: MaterialRatingBar, rating: Float) {
    }

    /**
     * Values 0 to 16 each pick one factory. Any other value, negatives included, falls through to
     * the last `FirebaseSessionsRegistrar` branch. For example, `taskType` 4 returns
     * `DefaultExecutor.INSTANCE` without reading `componentContainer`.
     */
    override fun createComponent(componentContainer: h4_2): Any? {
        return when (taskType) {
            0 -> AbtRegistrar.a(componentContainer)
            1 -> ExecutorsRegistrar.a.get() as ScheduledExecutorService
            2 -> ExecutorsRegistrar.c.get() as ScheduledExecutorService
            3 -> ExecutorsRegistrar.b.get() as ScheduledExecutorService
            4 -> DefaultExecutor.INSTANCE
            5 -> TransportRegistrar.b(componentContainer)
            6 -> TransportRegistrar.c(componentContainer)
            7 -> TransportRegistrar.a(componentContainer)
            8 -> FirebaseInstallationsRegistrar.a(componentContainer)
            9 -> FirebaseMessagingRegistrar.a(componentContainer)
            10 -> FirebasePerfRegistrar.a(componentContainer)
            11 -> {
                // Collects every registered `VersionEntry` as a set from the container.
                val set = componentContainer.c(ComponentKey.of(VersionEntry::class.java))
                // Lazily creates the shared registry with double-checked locking
                var registry = VersionRegistry.instance
                if (registry == null) {
                    synchronized(VersionRegistry::class.java) {
                        // Reading the field again inside the lock stops two threads that both saw
                        // null from each creating a registry. The first one stored is the one
                        // every later publisher shares.
                        registry = VersionRegistry.instance
                        if (registry == null) {
                            registry = VersionRegistry(0)
                            VersionRegistry.instance = registry
                        }
                    }
                }
                // Each call builds a new publisher, but all of them share the single registry.
                VersionPublisher(
                    set,
                    registry
                )
            }

            12 -> FirebaseSessionsRegistrar.e(componentContainer)
            13 -> FirebaseSessionsRegistrar.b(componentContainer)
            14 -> FirebaseSessionsRegistrar.d(componentContainer)
            15 -> FirebaseSessionsRegistrar.f(componentContainer)
            16 -> FirebaseSessionsRegistrar.c(componentContainer)
            else -> FirebaseSessionsRegistrar.a(componentContainer)
        }
    }

    /**
     * Hands the receiver this instance's own `taskType`, so it can tell which variant called it.
     */
    override fun accept(o: Any) {
        (o as TypeReceiver).receiveType(taskType)
    }

    /**
     * Casts `listener` to `Listener`; a listener of any other type throws `ClassCastException`.
     */
    override fun invoke(listener: Any) {
        (listener as Listener).onEventType(taskType)
    }

    override fun onConsentInfoUpdateSuccess(consentInformation: UpdateResult, list: List<*>) {
    }

    override fun onConsentInfoUpdateFailure(error: ConsentError) {
        // A failed consent update is only logged, with its error code and message. Nothing is
        // retried here.
        Log.w("splashAdTest", String.format("%s: %s", error.errorCode, error.message))
    }

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        // Keeps only the most recently loaded ad in the static holder, replacing any earlier one.
        NativeAdHolder.nativeAd = nativeAd
    }

    override fun provideObjectInputStream(it: InputStream): ObjectInputStream {
        return m_2.a(it)
    }

    override fun run() {
        DebugLog.log("Wrote to cache");
    }

    /**
     * With `taskType` 8, an entry passes only if both its `key` and its `details.name` are
     * non-null and non-empty. Every other type treats `t` as a `Boolean` and negates it, so `true`
     * is filtered out and `false` is kept.
     */
    override fun test(t: Any): Boolean {
        when (taskType) {
            8 -> {
                val entry = t as KeyedEntry
                return !TextUtils.isEmpty(entry.key) && !TextUtils.isEmpty(
                    entry.details.name
                )
            }


            else -> {}

        }
        return !(t as Boolean)
    }

    /**
     * The task's result is never read. `taskType` 11 yields 403, and every other type yields -1.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (taskType) {
            11 -> 403

            else -> -1
        }
    }

    /**
     * The input is only type-checked: `ConfigUpdate` for 15 and `ConfigSnapshot` otherwise. The
     * method then returns a Task already completed with null. A mismatched input throws before any
     * Task is made.
     */
    override fun then(th: Any?): Task<Void> {
        when (taskType) {
            15 -> {
                th as ConfigUpdate
                return Tasks.forResult(null)
            }

            16 -> {
                th as ConfigSnapshot
                return Tasks.forResult(null)
            }

            else -> {
                th as ConfigSnapshot
                return Tasks.forResult(null)
            }
        }
    }

    override fun apply(from: Any?): Any? {
        when (taskType) {
            0 -> return (from as CampaignImpressionList)
                .getAlreadySeenCampaignsList()

            1 -> {
                // A null list is rejected with an exception instead of becoming an empty source.
                val list = from as List<*>?
                if (list == null) {
                    throw NullPointerException("source is null")
                }
                return IterableSource(list, 1)
            }
            2 -> return (from as CampaignImpression)
                .getCampaignId()

            3 -> {
                val thickContent = from as com.google.internal.firebase.inappmessaging.v1.CampaignProto.ThickContent
                // Messages whose detail case has ordinal 0 to 3 pass through wrapped in an
                // `OptionalSource`. Any other ordinal is logged and replaced by the shared
                // `EmptySource`, so that message is dropped from the stream.
                return when (thickContent.content.messageDetailsCase.ordinal) {
                    0, 1, 2, 3 -> OptionalSource.of(
                        thickContent
                    )

                    else -> {
                        DebugLog.log("Filtering non-displayable message")
                        EmptySource.instance
                    }
                }
            }

            7 -> {
                // The throwable is cast and then discarded, so an error becomes a normal
                // completion.
                from as Throwable
                return CompletedSource.instance
            }
            10 -> return from as ByteArray
            13 -> {
                val message = from as ClientEvent
                val encoder = p_2.a
                val byteArrayOutputStream = ByteArrayOutputStream()
                // If encoding throws `IOException`, the exception is caught, and the method
                // returns whatever bytes were written before the failure, which may be none.
                try {
                    encoder.encode(message, byteArrayOutputStream)

                } catch (unused: IOException) {

                }
                return byteArrayOutputStream.toByteArray()
            }

            else -> {
                // Every type without its own branch, such as 4, 5, 6, 8 or 9, expects a
                // `PerfMetric`.
                return (from as PerfMetric)
                    .toByteArray()
            }
        }
    }
}
