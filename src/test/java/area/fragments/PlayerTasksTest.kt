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
}
