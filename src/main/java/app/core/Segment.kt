package app.core

import kotlin.coroutines.CoroutineContext

/**
 * A segment of a linked list of fixed-size arrays: its id, the segment before it, and the
 * number of pointers that reference it.
 */
abstract class Segment<S : Segment<S>>(
    @JvmField val id: Long,
    prev: S?,
    pointers: Int,
) {
    @JvmField
    var prev: S? = prev

    @JvmField
    var pointers: Int = pointers

    abstract val segmentSize: Int

    abstract fun onCancellation(index: Int, context: CoroutineContext)

    /** Drops the link to the previous segment once it is no longer needed. */
    fun cleanPrev() {
        prev = null
    }
}
