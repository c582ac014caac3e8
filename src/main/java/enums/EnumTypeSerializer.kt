package enums

import descriptors.Descriptor

/** Serializes an enum's constants; a given descriptor overrides the one built from them. */
class EnumTypeSerializer(val values: Array<out Enum<*>>, val overriddenDescriptor: Descriptor? = null)
