/*
 * Stores the cells of one channel segment as element and state slot pairs in one atomic array, and
 * handles cancellation of a waiter parked in a cell. The winning cancel swaps the state by
 * compare-and-set to a resumed marker, clears the element slot and, for a cancelled sender,
 * reports the cell's global index to the channel. For a cancelled receiver, the channel's
 * undeliveredElement handler gets the element, and any exception it throws goes to
 * DialogHelper.handleException.
 */
package app.channel

import androidx.emoji2.text.t_2
import app.core.Segment
import app.coroutines.DialogHelper
import app.coroutines.Waiter
import core.Log2
import java.util.concurrent.atomic.AtomicReferenceArray
import kotlin.coroutines.CoroutineContext

class ChannelSegment(
    id: Long,
    prev: ChannelSegment?,
    channel: ChannelImpl<*>?,
    pointers: Int
) : Segment<ChannelSegment>(id, prev, pointers) {
    /**
     * The channel containing this segment.
     */
    @JvmField
    val channel: ChannelImpl<*>? = channel

    /**
     * Pairs of slots per cell: the even slot holds the element, the odd slot holds the cell state.
     */
    @JvmField
    val cells: AtomicReferenceArray<Any?>

    /**
     * Number of cells in this segment.
     */
    override val segmentSize: Int
        get() = ChannelKt.getSegmentSize()

    /**
     * An index at or above the segment size marks the receiver side: with a size of 32, index 35
     * means receiver cancellation of cell 3, while index 3 means the sender side.
     */
    override fun onCancellation(index: Int, context: CoroutineContext) {
        var index: Int = index
        val segmentSize: Int = ChannelKt.getSegmentSize()
        val receiver = index >= segmentSize
        if (receiver) index -= segmentSize
        // The element is read once, before the loop can clear its slot, so the undelivered-element
        // handler still gets the value.
        val element = cells.get(index * 2)
        // Repeats until the state is claimed, found already resumed, or found terminal; suspended
        // markers are simply re-read on the next pass.
        while (true) {
            val state = getState(index)
            if (state is Waiter || state is EmptyMarker) {
                // Only the caller whose compare-and-set wins does the cleanup; a lost race falls
                // through and re-reads the state.
                if (casState(index, state, if (receiver) ChannelKt.getResumedSuccess() else ChannelKt.getResumedFailure())) {
                    setStateLazily(index, null)
                    finishSlot(index, !receiver)
                    if (receiver) {
                        val undeliveredElement = channel!!.undeliveredElement
                        if (undeliveredElement != null) {
                            val exception = Log2.callCatchingException(undeliveredElement, element, null)
                            if (exception != null) {
                                DialogHelper.handleException(context, exception)
                            }
                        }
                    }
                    return
                }
            } else if (state === ChannelKt.getResumedSuccess() || state === ChannelKt.getResumedFailure()) {
                // A cell that is already resumed still has its element slot cleared and, on the
                // receiver side, the element handed to undeliveredElement, but the channel gets no
                // index.
                setStateLazily(index, null)
                if (receiver) {
                    val undeliveredElement = channel!!.undeliveredElement
                    if (undeliveredElement != null) {
                        val exception = Log2.callCatchingException(undeliveredElement, element, null)
                        if (exception != null) {
                            DialogHelper.handleException(context, exception)
                        }
                    }
                }
                return
            } else if (state === ChannelKt.getStateSuspendedReceive() || state === ChannelKt.getStateSuspendedSend()) {
                continue
            } else if (state === ChannelKt.getStateTerminated() || state === ChannelKt.getStateTerminatedNoWaiter()) {
                return
            } else if (state === ChannelKt.getStateEnded()) {
                return
            } else {
                throw IllegalStateException("unexpected state: $state")
            }
        }
    }

    /**
     * Replaces the state of the cell with [update] if it is still [expect].
     */
    fun casState(index: Int, expect: Any?, update: Any?): Boolean {
        val cells = this.cells
        var result = true
        val slot = index * 2 + 1
        // Retry while the slot still holds the expected value.
        while (!cells.compareAndSet(slot, expect, update)) {
            // A failed compareAndSet is not final: false is returned only once the slot reads back
            // as something other than expect, compared by reference.
            if (cells.get(slot) !== expect) {
                result = false
                break
            }
        }
        return result
    }

    fun getState(index: Int): Any? {
        return cells.get(index * 2 + 1)
    }

    /**
     * When [wakeSender] is set, passes the global index of the cell to the channel; then cleans up.
     */
    fun finishSlot(index: Int, wakeSender: Boolean) {
        if (wakeSender) {
            val channel = this.channel!!
            val size = ChannelKt.getSegmentSize().toLong()
            // The global index is segment id times segment size plus the local index, e.g. id 2,
            // size 32, index 5 gives 69; cleanPrev runs in both cases.
            channel.notifyIndex(id * size + index)
        }
        cleanPrev()
    }

    /**
     * Lazily stores the element of the cell.
     */
    fun setStateLazily(index: Int, value: Any?) {
        cells.lazySet(index * 2, value)
    }

    /**
     * Writes the state slot outright, without the compare-and-set that casState uses.
     */
    fun setWaiter(index: Int, waiter: t_2?) {
        cells.set(index * 2 + 1, waiter)
    }

    init {
        cells = AtomicReferenceArray<Any?>(ChannelKt.getSegmentSize() * 2)
    }
}
