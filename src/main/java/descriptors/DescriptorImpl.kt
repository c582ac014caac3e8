package descriptors

/** A built serial descriptor: its name, kind, type parameters and elements. */
class DescriptorImpl(
    override val serialName: String,
    val kind: Any,
    val typeParameters: Array<Descriptor>,
    val elementNames: List<String>
) : Descriptor
