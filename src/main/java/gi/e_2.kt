package gi

/** The polymorphic serializer of a base class [a]; [b] is its annotations. */
class e_2(@JvmField val a: Class<*>, @JvmField val b: Any?)
