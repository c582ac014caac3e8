/*
 * Checks classes that choose what they do from an integer code given at construction: q_2,
 * HttpHeaderUtil, BackgroundTask, TaskRunnable, o_2, FontCompletionLambda and TaskDispatcher. The
 * same class with a different code does unrelated work, so each assertion pins down the behavior
 * of one code. Inputs are built by hand, and each object is run directly on the test thread, so
 * its effects can be checked as soon as run() or invoke() returns. HttpHeaderUtil's static header
 * and date helpers are checked alongside its coded instances.
 */
package area.fragments

import android.app.Application
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.q_2
import androidx.lifecycle.SavedStateViewModelFactory
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MergedClassesTest {
    @Test
    fun componentActivityPartsAreBuiltOnTheActivity() {
        val intent = Intent().putExtra("k", "v")
        val activity = Robolectric.buildActivity(ComponentActivity::class.java, intent).setup().get()
        // Code 0 yields a SavedStateViewModelFactory built on the activity, carrying its
        // application and the intent's extras as default arguments. Code 3 yields the activity's
        // back dispatcher; with no callbacks registered, pressing back finishes the activity.
        val factory = q_2(activity, 0).invoke() as SavedStateViewModelFactory
        assertSame(activity.application, factory.application)
        assertEquals("v", factory.defaultArgs!!.getString("k"))
        val dispatcher = q_2(activity, 3).invoke() as OnBackPressedDispatcher
        dispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun httpHeaderUtilValidatesHeadersAndParsesCookieDates() {
        // headersOf trims both names and values and reads its arguments as name/value pairs, so an
        // odd count of arguments is rejected.
        val headers = app.settings.HttpHeaderUtil.headersOf(" Accept ", "text/html ")
        assertEquals("Accept", headers.c(0))
        assertEquals("text/html", headers.e(0))
        assertThrows(IllegalArgumentException::class.java) { app.settings.HttpHeaderUtil.headersOf("a") }
        // Control characters are rejected. For Cookie the error message leaves the value out,
        // while for other names it includes the value.
        val hidden = assertThrows(IllegalArgumentException::class.java) { app.settings.HttpHeaderUtil.headersOf("Cookie", "x\u0001") }
        assertEquals("Unexpected char 0x01 at 1 in Cookie value", hidden.message)
        val shown = assertThrows(IllegalArgumentException::class.java) { app.settings.HttpHeaderUtil.headersOf("X-A", "v\u0001") }
        assertEquals("Unexpected char 0x01 at 1 in X-A value: v\u0001", shown.message)
        val date = "Wed, 21 Oct 2015 07:28:00 GMT"
        // The first argument is the end index, here the string length. The RFC 1123 form and the
        // two-digit-year cookie form give the same instant, 1445412480000 ms. An impossible date
        // such as 31 Feb is rejected.
        assertEquals(1445412480000L, app.settings.HttpHeaderUtil.parseDateMillis(date.length, date))
        assertEquals(1445412480000L, app.settings.HttpHeaderUtil.parseDateMillis(18, "21-Oct-15 07:28:00"))
        assertThrows(IllegalArgumentException::class.java) { app.settings.HttpHeaderUtil.parseDateMillis(20, "31 Feb 2015 00:00:00") }
        // With code 3, findValueByNumber maps 1 to GENERIC_CLIENT_ERROR and 2 to null. An instance
        // with code 22 prints as IdentityFunction.
        assertEquals(zc.d0_2.GENERIC_CLIENT_ERROR, app.settings.HttpHeaderUtil(3).findValueByNumber(1))
        assertNull(app.settings.HttpHeaderUtil(3).findValueByNumber(2))
        assertEquals("IdentityFunction", app.settings.HttpHeaderUtil(22).toString())
    }

    @Test
    fun backgroundTaskSavesTheQueueDropsTheClientAndQueuesWork() {
        val store = org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("q", 0)
        val queue = prefs.PreferencesQueue(store, "topics", ";").apply { items += "a"; items += "b" }
        // Code 1 saves the queue's items to the store, each followed by the separator, so a and b
        // give "a;b;".
        casting.BackgroundTask(queue, 1).run()
        assertEquals("a;b;", store.getString("topics", null))
        var disconnected = false
        val connection = analytics.OnBackInvokedRunnable().apply {
            client = object : analytics.ServiceClient {
                override fun isConnected() = true
                override fun disconnect() { disconnected = true }
            }
            this.connection = "bound"
        }
        // Code 8 disconnects a connected client and clears the connection field.
        casting.BackgroundTask(connection, 8).run()
        assertTrue(disconnected)
        assertNull(connection.connection)
        val executor = analytics.OnBackInvokedRunnable()
        casting.BackgroundTask(analytics.ServiceBinding(analytics.AnalyticsService(executor)), 10).run()
        // Code 10 posts exactly one AnalyticsRunnable, of kind 14, onto the executor's queue.
        assertEquals(14, (executor.queue.single() as analytics.AnalyticsRunnable).kind)
    }

    @Test
    fun taskRunnableCompletesFuturesSetsExperimentsAndForcesSends() {
        val done = futures.ResolvableFuture()
        // Code 2 runs the Callable and completes the future held in d with its result, or
        // completes it exceptionally when the Callable throws.
        app.task.TaskRunnable(2, java.util.concurrent.Callable { "done" }, com.bumptech.glide.manager.r_2(null, 0).apply { d = done }).run()
        assertEquals("done", done.get())
        val failed = futures.ResolvableFuture()
        app.task.TaskRunnable(2, java.util.concurrent.Callable { throw java.io.IOException("x") }, com.bumptech.glide.manager.r_2(null, 0).apply { d = failed }).run()
        assertTrue(failed.isCompletedExceptionally)

        val payload = com.google.firebase.inappmessaging.ExperimentPayloadProto.ExperimentPayload("exp", "v1", "open", 1000L, 60L, 3600L)
        val analytics = experiments.ExperimentAnalytics(true)
        // Code 4 records the payload as an active experiment with an empty trigger event when
        // analytics is enabled. When analytics is disabled, the run only has to finish without
        // throwing.
        app.task.TaskRunnable(4, experiments.ExperimentHandler(analytics), payload).run()
        val active = analytics.activeExperiments.single()
        assertEquals("exp", active.experimentId)
        assertEquals("", active.triggerEvent)
        app.task.TaskRunnable(4, experiments.ExperimentHandler(experiments.ExperimentAnalytics(false)), payload).run()

        val latch = java.util.concurrent.CountDownLatch(1)
        // Code 3 counts the latch down, and the last entry on the scheduler is HIGHEST paired with
        // 1.
        app.task.TaskRunnable(3, sender.ForcedSender(transportruntime.TransportImpl()), latch).run()
        assertEquals(0L, latch.count)
        assertEquals(transport.Priority.HIGHEST to 1, transportruntime.TransportRegistry.getInstance().scheduler.scheduled.last())
    }

    @Test
    fun o2DeliversResultsOnceAndHandsEventsOn() {
        val registry = androidx.activity.p_2()
        val got = mutableListOf<Any?>()
        val callback = object : d.a_2 { override fun c(result: Any?) { got += result } }
        registry.a[7] = "k"
        registry.e["k"] = androidx.activity.p_2.Entry(callback, e.e_2())
        registry.d_4 += "k"
        // Code 0 delivers to the callback registered under the key for request code 7, and only
        // once: the second result for 7 is not delivered.
        androidx.activity.o_2(registry, 7, e.a_2("v"), 0).run()
        androidx.activity.o_2(registry, 7, e.a_2("again"), 0).run()
        assertEquals(listOf<Any?>("v"), got)
        registry.a[8] = "late"
        androidx.activity.o_2(registry, 8, e.a_2("w"), 0).run()
        // With no callback registered for "late", the result is kept in f. Code 1, given a
        // SendIntentException, stores an outcome in g with result code 0.
        assertEquals("w", registry.f["late"])
        androidx.activity.o_2(registry, 8, android.content.IntentSender.SendIntentException("no"), 1).run()
        assertEquals(0, registry.g["late"]!!.resultCode)

        val events = mutableListOf<Pair<Int, Any?>>()
        val sink = object : j2.EventSink { override fun onEvent(type: Int, value: Any?) { events += type to value } }
        // Code 2 passes the type and value through the source to its sink; code 3 passes them
        // straight to the sink.
        androidx.activity.o_2(j2.EventSource(sink), 5, "five", 2).run()
        androidx.activity.o_2(sink, 6, "six", 3).run()
        assertEquals(listOf(5 to "five", 6 to "six"), events)

        val live = b9.j_2("live")
        val released = b9.j_2("gone").apply { d = true }
        val told = mutableListOf<Any?>()
        // Code 7 skips the entry whose d is true. Only "live" reaches the handler, and that entry
        // ends with c set and flags {4}.
        androidx.activity.o_2(java.util.concurrent.CopyOnWriteArraySet(listOf(live, released)), 4, b9.h_2 { told += it }, 7).run()
        assertEquals(listOf<Any?>("live"), told)
        assertTrue(live.c)
        assertEquals(setOf(4), live.b.flags)
    }

    @Test
    fun fontCompletionMovesTheOutcomeIntoTheFuture() {
        val completer = futures.FutureCompleter(futures.FutureCompleter.SafeFuture())
        val future = completer.future!!
        // Code 2 moves the deferred's value into the completer's future and then clears its future
        // reference. With a CancellationException instead, the future is cancelled.
        font.FontCompletionLambda(2, completer, kotlinx.coroutines.CompletableDeferred("typeface")).invoke(null)
        assertEquals("typeface", future.delegate.get())
        assertTrue(completer.attemptedSetting)
        assertNull(completer.future)
        val cancelled = futures.FutureCompleter(futures.FutureCompleter.SafeFuture())
        val second = cancelled.future!!
        font.FontCompletionLambda(2, cancelled, null).invoke(kotlinx.coroutines.CancellationException("stop"))
        assertTrue(second.delegate.isCancelled)
    }

    @Test
    fun taskDispatcherFiltersMapsAndContinuesAsWritten() {
        // Code 8 accepts a KeyedEntry only when its details carry a non-null name. Code 2 answers
        // false even when given true.
        val filter = app.callbacks.TaskDispatcher(8)
        assertTrue(filter.test(records.KeyedEntry("k", records.KeyedEntry.Details("n"))))
        assertFalse(filter.test(records.KeyedEntry("k", records.KeyedEntry.Details(null))))
        assertFalse(app.callbacks.TaskDispatcher(2).test(true))
        // Code 11 maps a task to 403, and code 1 rejects a null source with the message "source is
        // null". Code 3 turns campaign content into the empty source, and code 7 turns a throwable
        // into the completed source.
        assertEquals(403, app.callbacks.TaskDispatcher(11).then(com.google.android.gms.tasks.Tasks.forResult<Any?>(null)))
        val npe = assertThrows(NullPointerException::class.java) { app.callbacks.TaskDispatcher(1).apply(null) }
        assertEquals("source is null", npe.message)
        val content = com.google.internal.firebase.inappmessaging.v1.CampaignProto.ThickContent()
        assertSame(sources.EmptySource.instance, app.callbacks.TaskDispatcher(3).apply(content))
        assertSame(signals.CompletedSource.instance, app.callbacks.TaskDispatcher(7).apply(RuntimeException()))
    }
}
