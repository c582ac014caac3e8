package descriptors

/** The polymorphic serial kinds. */
object PolymorphicKinds {
    @JvmField
    val polymorphic: Any = "OPEN"
}
