package transportruntime

import transport.Priority

/** Makes the event that asks for pending events to be sent at a priority. */
class EventFactory {
    fun createEvent(priority: Priority): Any = priority
}

/** A transport of the runtime. */
class TransportImpl(val eventFactory: EventFactory = EventFactory())

/** Schedules upload events; here it keeps them with their attempt number. */
class Scheduler {
    val scheduled = ArrayList<Pair<Any?, Int>>()

    fun schedule(event: Any?, attempt: Int) {
        scheduled += event to attempt
    }
}

/** The transport runtime. */
class TransportRegistry private constructor() {
    val scheduler = Scheduler()

    companion object {
        private val instance = TransportRegistry()

        @JvmStatic
        fun getInstance() = instance
    }
}
