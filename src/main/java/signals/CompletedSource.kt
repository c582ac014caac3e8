package signals

/** A source that only completes. */
class CompletedSource private constructor() {
    companion object {
        @JvmField
        val instance = CompletedSource()
    }
}
