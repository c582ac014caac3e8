package app.viewmodel

import androidx.lifecycle.o0_2
import kotlin.reflect.KClass

/**
 * Parameters holder that answers lookups of one lifecycle type from the creation extras
 * and leaves every other lookup to the parent implementation.
 */
class ViewModelFactory(
    parametersDefinition: (() -> bk.a_2?)?,
    extras: y1.e_2
) : bk.a_2(parametersDefinition?.invoke()?.a?.toMutableList() ?: ArrayList()) {
    val extras: y1.c_2 = extras

    override fun c(clazz: KClass<*>): Any? {
        fun superCreate() = super.c(clazz)
        // Only a lookup of o0_2 is answered from the creation extras; every other class goes to
        // the parent lookup.
        return if (clazz == o0_2::class) {
            rf.g0_2.b(extras)
        } else {
            superCreate()
        }
    }
}
