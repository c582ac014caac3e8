package handlers

/** Handles an event with no payload. */
interface EventHandler {
    fun run()
}
