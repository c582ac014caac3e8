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

    /** The value read as an unsigned 64-bit number. */
    @JvmStatic
    fun fromUnsigned(value: Long): Double = value.toULong().toDouble()
}
