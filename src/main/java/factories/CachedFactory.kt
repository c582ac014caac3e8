package factories

import instances.InstanceTable

/** A single-instance factory: the instance it created is kept. */
open class CachedFactory(private val factory: (InstanceTable) -> Any?) {
    var instance: Any? = null

    open fun create(table: InstanceTable): Any? = factory(table)
}
