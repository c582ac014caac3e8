package functions

/** A stream mapping function. */
interface StreamMapper {
    fun apply(from: Any?): Any?
}
