package di

import org.koin.core.KoinApplication
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.module.Module

/** The Koin application being started: its container [a] (also [container]) and whether definitions may be overridden ([b]). */
@OptIn(KoinInternalApi::class)
class DiApplication {
    val koinApplication = KoinApplication.init()
    @JvmField
    val a = DiContainer(koinApplication)
    val container get() = a
    @JvmField
    var b = true

    /** The Koin container: its logger ([f]), its instance registry ([c]) and module loading ([r]). */
    class DiContainer(private val app: KoinApplication) {
        @JvmField
        val f = zj.a_2(app.koin.logger)
        @JvmField
        val c = s7.v_2(app.koin)

        fun r(modules: List<Module>, allowOverride: Boolean, createEagerInstances: Boolean) =
            app.koin.loadModules(modules, allowOverride, createEagerInstances)

        /** Makes this the process's Koin and creates the eager instances. */
        fun start() {
            GlobalContext.stopKoin()
            GlobalContext.startKoin(app)
        }
    }
}
