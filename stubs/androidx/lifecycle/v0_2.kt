// Stand-in for Koin's GlobalContext (obfuscated v0_2): the lock and the started container, one per application process.
package androidx.lifecycle

import android.app.ActivityThread
import android.app.Application
import di.DiApplication

object v0_2 {
    @JvmField
    val j = Any()
    private var owner: Application? = null

    /** The started container; a new application process (each Robolectric test) starts with none. */
    var k: DiApplication.DiContainer? = null
        get() = if (owner === ActivityThread.currentApplication()) field else null
        set(value) {
            owner = ActivityThread.currentApplication()
            field = value
        }

    /** The context itself, as a caller that names it with a call gets it. */
    operator fun invoke() = this
}
