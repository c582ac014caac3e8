package utils

/** Argument checks. */
object Checks {
    /** Checks that the value is there. */
    @JvmStatic
    fun verify(value: Any?) {
        requireNotNull(value)
    }
}
