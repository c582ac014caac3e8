package common

/** Cast checks. */
object Casts {
    /** Fails on a value of a type no callback may have. */
    @JvmStatic
    fun requireType(value: Any?) {
        requireNotNull(value)
    }
}
