package app.channel

/**
 * The channel that owns the segments: its handler for elements that were never delivered, and
 * the index of the last cell a cancelled sender gave back.
 */
open class ChannelImpl<E>(
    @JvmField val undeliveredElement: ((Any?) -> Unit)? = null,
) {
    @JvmField
    var notifiedIndex: Long = -1

    open fun notifyIndex(globalIndex: Long) {
        notifiedIndex = globalIndex
    }
}

/** The state of a channel. */
open class ChannelState

/** A cell state: a waiter parked on an expanded buffer. */
class EmptyMarker(@JvmField val waiter: app.coroutines.Waiter)

/** Segment size and the cell state markers of the channel. */
object ChannelKt {
    private class Marker(val name: String) {
        override fun toString() = name
    }

    private val resumedSuccess = Marker("RESUMED_SUCCESS")
    private val resumedFailure = Marker("RESUMED_FAILURE")
    private val suspendedReceive = Marker("SUSPENDED_RECEIVE")
    private val suspendedSend = Marker("SUSPENDED_SEND")
    private val terminated = Marker("TERMINATED")
    private val terminatedNoWaiter = Marker("TERMINATED_NO_WAITER")
    private val ended = Marker("ENDED")

    fun getSegmentSize(): Int = 32
    fun getResumedSuccess(): Any = resumedSuccess
    fun getResumedFailure(): Any = resumedFailure
    fun getStateSuspendedReceive(): Any = suspendedReceive
    fun getStateSuspendedSend(): Any = suspendedSend
    fun getStateTerminated(): Any = terminated
    fun getStateTerminatedNoWaiter(): Any = terminatedNoWaiter
    fun getStateEnded(): Any = ended
}
