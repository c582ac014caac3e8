package descriptors

/** The serial kind of enums. */
object SerialKinds {
    @JvmField
    val enumKind: Any = "ENUM"
}
