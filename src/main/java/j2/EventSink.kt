package j2

/** Receives events by type with their value. */
interface EventSink {
    fun onEvent(type: Int, value: Any?)
}

/** Holds the sink its events go to. */
class EventSource(@JvmField var sink: EventSink?)
