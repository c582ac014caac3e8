package util

import descriptors.Descriptor
import descriptors.DescriptorImpl

/** Builds a serial descriptor from a builder lambda. */
object StringUtils {
    @JvmStatic
    fun buildSerialDescriptor(name: String, kind: Any, typeParameters: Array<Descriptor>, builder: (MutableList<String>) -> Unit): DescriptorImpl {
        require(name.isNotBlank()) { "Blank serial names are prohibited" }
        val names = ArrayList<String>()
        builder(names)
        return DescriptorImpl(name, kind, typeParameters, names)
    }
}
