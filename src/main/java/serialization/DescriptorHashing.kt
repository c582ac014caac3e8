package serialization

import descriptors.Descriptor
import descriptors.DescriptorImpl

/** A descriptor's hash code from its name, elements and type parameters. */
object DescriptorHashing {
    @JvmStatic
    fun computeHashCode(descriptor: DescriptorImpl, typeParameters: Array<Descriptor>): Int {
        var result = descriptor.serialName.hashCode()
        result = 31 * result + typeParameters.contentHashCode()
        result = 31 * result + descriptor.elementNames.hashCode()
        return result
    }
}
