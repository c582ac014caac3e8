package app.util

/**
 * Handler whose write observer is the single registered global write observer,
 * or one that calls all of them when there are several.
 */
class ChainedHandler : HandlerBase(
    synchronized(GlobalState.lock) {
        val observers = if (GlobalState.writeObservers.isNotEmpty()) {
            GlobalState.writeObservers.toMutableList()
        } else {
            null
        }
        /**
         * A single observer is used directly; several are wrapped so that each is called in list
         * order.
         */
        observers?.let { it.singleOrNull() ?: DispatchLambda(it, 0) }
    }
)
