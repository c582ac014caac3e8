package compat

import java.lang.ref.WeakReference

/** AppCompatDelegate's night-mode part: the default mode, and the live delegates that re-apply it. */
abstract class NightModeDelegate {
    companion object {
        @JvmStatic
        var defaultNightMode = -100

        @JvmField
        val activeDelegatesLock = Any()

        @JvmField
        val activeDelegates = ArrayList<WeakReference<NightModeDelegate>>()
    }
}
