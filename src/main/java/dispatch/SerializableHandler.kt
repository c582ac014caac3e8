package dispatch

import java.io.Serializable

/** Hands a serializable value to its receiver. */
class SerializableHandler(val receiver: (Serializable) -> Unit) {
    companion object {
        @JvmStatic
        fun deliver(handler: SerializableHandler, value: Serializable) = handler.receiver(value)
    }
}
