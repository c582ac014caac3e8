package instances

/** Koin's instance table: definition key to instance factory. */
class InstanceTable {
    val entries: Map<String, Any?> = LinkedHashMap()
}
