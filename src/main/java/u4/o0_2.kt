package u4

import hi.a_2
import hi.g_2
import hi.h_2
import hi.k_2
import org.koin.core.module.Module
import org.koin.dsl.module

/** Builder helpers: [R] builds a class descriptor, [C0] makes a Koin module from a declaration. */
object o0_2 {
    @JvmStatic
    fun R(serialName: String, kind: k_2, typeParameters: Array<g_2>, builder: (a_2) -> Unit): g_2 {
        val b = a_2(serialName)
        builder(b)
        return h_2(serialName, b.names.toTypedArray(), b.descriptors.toTypedArray())
    }

    @JvmStatic
    fun C0(declaration: (Module) -> Unit): Module = module(moduleDeclaration = declaration)
}
