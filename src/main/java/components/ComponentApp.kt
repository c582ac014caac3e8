/*
 * Hands out one lazily built object per requested class from a single shared instance. get holds
 * the map's lock while it looks up or builds, so concurrent callers for the same class share one
 * object.
 */
package components

import config.RemoteConfigProvider
import crash.CrashReporter

/** The Firebase app: hands out its components (Remote Config, Crashlytics), each made once. */
class ComponentApp private constructor() {
    private val components = HashMap<Class<*>, Any>()

    /**
     * A class not listed in the when gets null, and nothing is stored for it.
     */
    fun get(type: Class<*>): Any? = synchronized(components) {
        components.getOrPut(type) {
            when (type) {
                RemoteConfigProvider::class.java -> RemoteConfigProvider()
                CrashReporter::class.java -> CrashReporter()
                else -> return null
            }
        }
    }

    companion object {
        private val instance = ComponentApp()

        @JvmStatic
        fun getInstance() = instance
    }
}
