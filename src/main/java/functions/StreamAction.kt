package functions

/** A stream action with no input. */
interface StreamAction {
    fun run()
}
