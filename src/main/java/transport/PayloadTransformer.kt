package transport

/** Turns an event into the payload bytes the transport sends. */
interface PayloadTransformer {
    fun apply(from: Any?): Any?
}
