package snapshot

/** Values are the same when they are equal. */
object StructuralPolicy {
    @JvmField
    val instance = this

    fun equivalent(a: Any?, b: Any?) = a == b
}
