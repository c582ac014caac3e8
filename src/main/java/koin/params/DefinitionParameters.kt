/*
 * Holds the values given at resolution time and returns one on request by its type. A lookup
 * either takes the value under a moving index cursor, or searches for the first value of the type,
 * depending on `preferIndexed`.
 */
package koin.params

import kotlin.reflect.KClass

/**
 * Definition parameters to give at resolution time
 */
open class DefinitionParameters(private val values : ArrayList<Any?> = arrayListOf()){
    var index = 0 // values retrieves by index
    val preferIndexed: Boolean? = null

    private fun findFirstOfType(clazz: KClass<*>): Any? {
        return values.firstOrNull { clazz.isInstance(it) }
    }

    private fun getNextOfType(clazz: KClass<*>): Any? {
        // On a match the cursor advances, but never past the last element. For example, with
        // values [1, "a"], asking for Int returns 1 and moves the index to 1. Asking for String
        // then returns "a", and the index stays at 1.
        return if (clazz.isInstance(values[index])) {
            values[index].also {
                if (index < values.lastIndex) index++
            }
        } else null
    }

    /**
     * Get Parameters of given type or null
     */
    open fun getOfType(clazz: KClass<*>): Any? {
        return if (values.isEmpty()) null  else {
            when (preferIndexed) {
                // `preferIndexed` is declared null and never set here, so this branch runs. When
                // the value at the cursor does not match, the fallback search leaves the cursor
                // where it is.
                null -> getNextOfType(clazz) ?: findFirstOfType(clazz)
                true -> getNextOfType(clazz)
                else -> findFirstOfType(clazz)
            }
        }
    }

    override fun toString(): String {
        return "DefinitionParameters${values.toList()}"
    }

}
