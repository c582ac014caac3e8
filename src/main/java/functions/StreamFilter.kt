package functions

/** A stream predicate. */
interface StreamFilter {
    fun test(t: Any): Boolean
}
