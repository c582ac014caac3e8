package app.callbacks

/** Receives an event type code. */
interface Listener {
    fun onEventType(type: Int)
}
