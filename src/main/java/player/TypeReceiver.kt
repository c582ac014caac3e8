package player

/** Receives a type code. */
interface TypeReceiver {
    fun receiveType(type: Int)
}
