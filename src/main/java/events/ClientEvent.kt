package events

/** A client event sent to the messaging transport. */
class ClientEvent(val name: String) {
    override fun toString() = name
}
