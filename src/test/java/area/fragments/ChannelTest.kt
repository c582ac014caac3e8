/*
 * Drives the channel internals by hand: it writes cell states into a ChannelSegment, calls its
 * cancellation handler, and then checks the resulting state, the undelivered-element callback and
 * the exception handler. Element slots in cells sit at twice the cell index, and a segment's cells
 * array is 64 long. The tests also check Closed's equality and text, the creation of a following
 * segment, and the callbacks that TripleLambda builds for each type code.
 */
package area.fragments

import android.app.Application
import app.channel.*
import app.coroutines.Waiter
import kotlinx.coroutines.CoroutineExceptionHandler
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChannelTest {
    /**
     * A bare Waiter used as the waiting party in a cell.
     */
    private val waiter = object : Waiter {}

    @Test
    fun cancelledCellsEndInTheStatesWritten() {
        val undelivered = mutableListOf<Any?>()
        val handled = mutableListOf<Throwable>()
        val context = CoroutineExceptionHandler { _, e -> handled += e }
        val channel = ChannelImpl<Any>({ undelivered += it; if (it == "bad") throw IllegalStateException() })
        val segment = ChannelSegment(2, null, channel, 0)

        segment.cells.set(10, "sent")
        segment.casState(5, null, waiter)
        // Cancelling a waiter in cell 5 leaves RESUMED failure and clears the element. It records
        // 69 as notifiedIndex, which is segment 2 × 32 + cell 5, and the undelivered callback is
        // not called.
        segment.onCancellation(5, context)
        assertSame(ChannelKt.getResumedFailure(), segment.getState(5))
        assertNull(segment.cells.get(10))
        assertEquals(69L, channel.notifiedIndex)
        assertTrue(undelivered.isEmpty())

        segment.cells.set(6, "received")
        segment.casState(3, null, EmptyMarker(waiter))
        // The index plus 32 takes the other path: the cell ends in resumed success, its element
        // goes to the undelivered callback, and notifiedIndex stays at 69.
        segment.onCancellation(32 + 3, context)
        assertSame(ChannelKt.getResumedSuccess(), segment.getState(3))
        assertEquals(listOf("received"), undelivered)
        assertEquals(69L, channel.notifiedIndex)

        segment.cells.set(8, "bad")
        segment.casState(4, null, waiter)
        // The callback throws for "bad". The exception must reach the CoroutineExceptionHandler
        // instead of the caller.
        segment.onCancellation(32 + 4, context)
        assertEquals(1, handled.size)

        segment.casState(7, null, ChannelKt.getStateTerminated())
        segment.onCancellation(7, context)
        assertSame(ChannelKt.getStateTerminated(), segment.getState(7))
        segment.casState(9, null, "other")
        // A state the handler does not recognize makes it throw IllegalStateException.
        assertThrows(IllegalStateException::class.java) { segment.onCancellation(9, context) }
    }

    @Test
    fun closedAndCreateSegmentReferenceAnswerAsWritten() {
        val cause = RuntimeException("x")
        assertEquals(Closed(cause), Closed(cause))
        assertEquals(Closed(null), Closed(null))
        assertNotEquals(Closed(cause), Closed(null))
        assertEquals("Closed(null)", Closed(null).toString())

        val channel = ChannelImpl<Any>()
        val first = ChannelSegment(0, null, channel, 0)
        // invoke(1, first) creates segment 1, linked back to first and on the same channel.
        val next = CreateSegmentReference.invoke(1, first) as ChannelSegment
        assertEquals(1L, next.id)
        assertSame(first, next.prev)
        assertSame(channel, next.channel)
        assertEquals(64, next.cells.length())
    }

    /**
     * Type 0 builds a send callback that hands the element to the undelivered callback. Type 1
     * builds one that clears the owner. Arguments of the wrong types make invoke throw
     * ClassCastException.
     */
    @Test
    fun tripleLambdaBuildsTheCancellationCallbackOfItsType() {
        val undelivered = mutableListOf<Any?>()
        val channel = ChannelImpl<Any>({ undelivered += it })
        (TripleLambda(channel, 0).invoke(null, 2L, "element") as app.callbacks.SendLambda).invoke(null)
        assertEquals(listOf("element"), undelivered)
        val mutex = locking.ChannelOwner().apply { owner = "me" }
        (TripleLambda(mutex, 1).invoke(null, "me", 3) as font.FontCompletionLambda).invoke(null)
        assertNull(mutex.owner)
        assertThrows(ClassCastException::class.java) { TripleLambda(channel, 0).invoke(Any(), 1, 2) }
    }
}
