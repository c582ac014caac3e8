package serializers

/** The polymorphic serializer of a base class. */
class PolymorphicTypeSerializer(val baseClass: Class<*>)
