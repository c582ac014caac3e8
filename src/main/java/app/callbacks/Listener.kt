package app.callbacks

/** Receives an event type code, or an event with its id. */
interface Listener {
    fun onEventType(type: Int)

    fun onEvent(event: Event, id: Int)
}
