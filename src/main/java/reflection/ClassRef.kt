package reflection

/** A class a definition can be bound to. */
class ClassRef(val type: Class<*>)
