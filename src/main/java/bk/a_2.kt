package bk

import koin.params.DefinitionParameters
import kotlin.reflect.KClass

/** Koin's parameters holder: the values given at resolution time, looked up by type with c. */
open class a_2(@JvmField val a: MutableList<Any?>) : DefinitionParameters(a as? ArrayList<Any?> ?: ArrayList(a)) {
    open fun c(clazz: KClass<*>): Any? = getOfType(clazz)
}
