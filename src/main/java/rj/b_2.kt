package rj

import android.app.Application
import android.content.Context
import org.koin.core.module.Module
import org.koin.dsl.bind

/** Declares the Android context in a module: kind 0 an Application (also a Context), 1 a plain Context. */
class b_2(private val context: Context, private val kind: Int) : (Module) -> Unit {
    override fun invoke(module: Module) {
        if (kind == 0) {
            module.single { context as Application } bind Context::class
        } else {
            module.single { context }
        }
    }
}
