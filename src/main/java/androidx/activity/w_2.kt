package androidx.activity

/** Holds D, a function that does nothing (passed where a step has nothing to run). */
object w_2 {
    @JvmField
    val D: () -> Unit = {}
}
