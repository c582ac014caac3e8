package area.fragments

import android.app.Application
import app.tasks2.*
import mediasource.PeriodId
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import player.MediaTimeline
import player.PlayerState
import player.TimelinePeriod

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayerTasksTest {
    @Test
    fun consumerTasksFailForEveryListener() {
        val task = ConsumerTaskSeven(EventCollector(), "x", 0)
        assertThrows(NullPointerException::class.java) { task.invoke(null) }
        assertThrows(ClassCastException::class.java) { task.invoke(Any()) }
    }

    private class Timeline(val uids: List<Any>) : MediaTimeline {
        override fun isEmpty() = uids.isEmpty()
        override fun getUidOfPeriod(periodIndex: Int) = uids[periodIndex]
        override fun getPeriod(periodIndex: Int, period: TimelinePeriod) = period
        override fun getIndexOfPeriod(uid: Any?) = uids.indexOf(uid)
    }

    @Test
    fun periodTrackerMatchesPeriodsAndKeepsTheirTimelines() {
        val period = object : TimelinePeriod {
            var askedUs = 0L
            override fun getAdGroupIndexAfterPositionUs(positionUs: Long) = 2.also { askedUs = positionUs }
            override fun getPositionInWindowUs() = 500L
        }
        val timeline = Timeline(listOf("a", "b"))
        val player = object : PlayerState {
            override fun getTimeline() = timeline
            override fun getCurrentPeriodIndex() = 1
            override fun isPlayingAd() = false
            override fun getCurrentPosition() = 3L
            override fun getCurrentAdGroupIndex() = -1
            override fun getCurrentAdIndexInAdGroup() = -1
        }
        val content = PeriodId("b", -1, -1, 2)
        val ad = PeriodId("b", 0, 0, -1)
        val list = collect.ArrayFixedList<PeriodId>(arrayOf(ad, content))
        assertSame(content, PeriodTracker.findMatchingPeriod(player, list, null, period))
        assertEquals(2500L, period.askedUs)
        assertSame(content, PeriodTracker.findMatchingPeriod(player, collect.ArrayFixedList.EMPTY as collect.FixedList<PeriodId>, content, period))
        assertNull(PeriodTracker.findMatchingPeriod(player, collect.ArrayFixedList<PeriodId>(arrayOf(ad)), content, period))

        val tracker = PeriodTracker(period)
        tracker.currentPeriod = content
        tracker.updatePeriods(timeline)
        assertSame(timeline, tracker.periodTimelines[content])
        val newer = Timeline(listOf("c"))
        tracker.updatePeriods(newer)
        assertSame(timeline, tracker.periodTimelines[content])
        tracker.periodTimelines = collect.ArrayFixedMap.EMPTY
        tracker.updatePeriods(newer)
        assertTrue(tracker.periodTimelines.isEmpty())
    }

    @Test
    fun multiTaskCallbackConvertsColorsReadsContextsAndPicksFrames() {
        assertEquals(0.214, MultiTaskCallback(1).convert(0.5), 1e-3)
        assertEquals(-0.5, MultiTaskCallback(0).convert(MultiTaskCallback(1).convert(-0.5)), 1e-9)
        assertEquals(0.3, MultiTaskCallback(2).convert(0.3), 0.0)

        val db = android.database.sqlite.SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT, priority INTEGER, extras TEXT)")
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER)")
        db.execSQL("INSERT INTO transport_contexts VALUES (1, 'cct', 2, 'AQI='), (2, 'idle', 0, NULL), (3, 'log', 1, NULL)")
        db.execSQL("INSERT INTO events (context_id) VALUES (1), (1), (3)")
        val contexts = MultiTaskCallback(25).apply(db) as List<*>
        val read = contexts.map { it as android.support.v4.media.session.v_2 }.sortedBy { it.backendName }
        assertEquals(listOf("cct", "log"), read.map { it.backendName })
        assertEquals(listOf(transport.Priority.HIGHEST, transport.Priority.VERY_LOW), read.map { it.priority })
        assertArrayEquals(byteArrayOf(1, 2), read[0].e)
        assertNull(read[1].e)
        val count = db.rawQuery("SELECT COUNT(*) FROM events", null)
        assertEquals(3L, MultiTaskCallback(27).apply(count))
        val e = assertThrows(sync.StoreTimeoutException::class.java) { MultiTaskCallback(28).apply(RuntimeException()) }
        assertEquals("Timed out while trying to acquire the lock.", e.message)

        assertTrue(MultiTaskCallback(11).evaluate(3, 'C'.code, 'O'.code, 'M'.code, 'M'.code))
        assertFalse(MultiTaskCallback(11).evaluate(3, 'T'.code, 'I'.code, 'T'.code, '2'.code))
        assertFalse(MultiTaskCallback(12).evaluate(3, 'C'.code, 'O'.code, 'M'.code, 'M'.code))
    }
}
