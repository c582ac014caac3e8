package app.util

/** A set of snapshot ids: two 64-bit words from lowerBound up, and the ids below that bound. */
class IdSet(
    val upperSet: Long,
    val lowerSet: Long,
    val lowerBound: Int,
    val belowBound: IntArray?,
) {
    companion object {
        val EMPTY = IdSet(0L, 0L, 0, null)
    }
}

/** Global snapshot state: the lock, the pinned ids and the registered write observers. */
object GlobalState {
    val lock = Any()
    val pinningTable = mutableListOf<Int>()
    val writeObservers = mutableListOf<(Any) -> Any?>()
}
