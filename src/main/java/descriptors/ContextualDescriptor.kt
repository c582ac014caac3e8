package descriptors

/** A descriptor paired with the class it describes. */
class ContextualDescriptor(val original: DescriptorImpl, val kClass: Class<*>) :
    Descriptor by original
