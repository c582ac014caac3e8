package scope

import logging.ScopeLogger
import registry.ScopeStore

/** A Koin scope: its id, container, close callbacks, linked source and whether it is closed. */
class ScopeInstance(val id: String, val container: Container) {
    val closeCallbacks = ArrayList<Any?>()
    var source: Any? = null
    var closed = false

    class Container(val logger: ScopeLogger, val registry: ScopeStore)
}
