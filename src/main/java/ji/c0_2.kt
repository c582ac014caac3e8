package ji

/** An object serializer; [d] is its annotations. */
class c0_2(@JvmField val d: Any?)
