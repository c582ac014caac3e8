package registry

import instances.InstanceTable

/** Koin's scope registry: the open scopes by id, and the owner's instance table. */
class ScopeStore(val owner: Owner) {
    val scopes = LinkedHashMap<String, Any?>()

    class Owner(val instances: InstanceTable)
}
