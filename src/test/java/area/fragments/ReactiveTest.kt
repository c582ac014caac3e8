/*
 * Drives the reactive operators synchronously. A fake source emits its items inside the subscribe
 * call, and a recorder logs every callback into one list, with "done" for completion and the
 * message for an error. Because everything runs on the calling thread, each assertion can read the
 * list as soon as subscribing returns.
 */
package area.fragments

import android.app.Application
import app.reactive.*
import bg.l_2
import bg.n_2
import bg.s_2
import eg.b_2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import predicates.ElementPredicate

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReactiveTest {
    /**
     * Emits a disposable first, then each item in order, then completion.
     */
    private class Source(vararg val items: Any) : l_2() {
        override fun d(observer: n_2) {
            observer.a(hg.c_2.INSTANCE)
            items.forEach(observer::b)
            observer.onComplete()
        }
    }

    private class Recorder : n_2, s_2 {
        val events = mutableListOf<Any?>()
        override fun a(disposable: b_2) {}
        override fun b(value: Any?) { events += value }
        override fun onSuccess(value: Any?) { events += value }
        override fun onComplete() { events += "done" }
        override fun onError(error: Throwable) { events += error.message }
    }

    /**
     * Subscribes a fresh recorder and returns its log.
     */
    private fun run(source: l_2) = Recorder().also { source.c(it) }.events

    @Test
    fun operatorsFilterAnyMapAndComplete() {
        val even = gg.d_2 { (it as Int) % 2 == 0 }
        // Mode 0 emits one boolean, whether any item passes the predicate, followed by completion.
        // Mode 1 passes the matching items on.
        assertEquals(listOf(true, "done"), run(FilterSource(Source(1, 2, 3), even, 0)))
        assertEquals(listOf(false, "done"), run(FilterSource(Source(1, 3), even, 0)))
        assertEquals(listOf(2, 4, "done"), run(FilterSource(Source(1, 2, 3, 4), even, 1)))
        assertEquals(listOf("done"), run(EmptySource.INSTANCE))
        // Used through a(), the mapper emits true and completion for a present element. Subscribed
        // directly, it reports through onSuccess, which logs false for the missing 5 and adds no
        // "done".
        assertEquals(listOf(true, "done"), run(MapperSource(Source(1, 2), ElementPredicate(2)).a()))
        val single = Recorder().also { MapperSource(Source(1, 2), ElementPredicate(5)).c(it) }
        assertEquals(listOf(false), single.events)
        val failing = gg.d_2 { throw IllegalStateException("bad") }
        // An exception thrown by the predicate reaches the downstream as an error rather than
        // escaping the subscribe call.
        assertEquals(listOf("bad"), run(FilterSource(Source(1), failing, 1)))
    }

    @Test
    fun innerSubscribersPassValuesOnToTheMergedDownstream() {
        val out = Recorder()
        // Both inner subscribers feed one merge parent, so values and the second subscriber's
        // error reach the same recorder in arrival order.
        val parent = MergeParent(out, 16, false)
        val first = InnerSubscriber(parent, 0).also { parent.inners += it }
        val second = InnerSubscriber(parent, 1).also { parent.inners += it }
        Source("a", "b").c(first)
        assertEquals(listOf("a", "b"), out.events)
        second.b("c")
        second.onError(RuntimeException("boom"))
        assertEquals(listOf("a", "b", "c", "boom"), out.events)
    }
}
