package util

/** Takes one value. */
interface ValueConsumer {
    fun accept(o: Any)
}
