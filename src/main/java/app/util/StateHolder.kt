package app.util

/** Base type that starts with an empty invalid set and registers its id in the pinning table. */
abstract class StateHolder {
    val invalid: IdSet = IdSet.EMPTY
    val id: Int = 1

    init {
        synchronized(GlobalState.lock) {
            // Each instance pins id 1 while holding the global lock.
            GlobalState.pinningTable.add(1)
        }
    }
}
