package sources

/** A stream source that emits nothing. */
class EmptySource private constructor() {
    companion object {
        @JvmField
        val instance = EmptySource()
    }
}
