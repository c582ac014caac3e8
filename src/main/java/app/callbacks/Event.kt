package app.callbacks

/** An event that a Listener is told of. */
interface Event
