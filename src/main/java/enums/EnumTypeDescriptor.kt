package enums

import descriptors.Descriptor

/** The descriptor of an enum: one element per constant, by name. */
class EnumTypeDescriptor(override val serialName: String, val elementsCount: Int) : Descriptor {
    val elementNames = ArrayList<String>(elementsCount)

    fun addElement(name: String, isOptional: Boolean) {
        elementNames += name
    }
}
