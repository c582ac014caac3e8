package streams

/** A source that emits one item. */
class OptionalSource private constructor(val item: Any?) {
    companion object {
        @JvmStatic
        fun of(item: Any?) = OptionalSource(item)
    }
}
