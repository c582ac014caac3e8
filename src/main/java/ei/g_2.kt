package ei

/** A cancellable handle; [b] cancels it. */
class g_2 {
    var cancelled = false

    fun b() {
        cancelled = true
    }
}
