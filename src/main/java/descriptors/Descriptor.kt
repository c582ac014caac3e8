package descriptors

/** A serial descriptor. */
interface Descriptor {
    val serialName: String
}
