package logging

import android.util.Log

/** Koin's scope logger. */
class ScopeLogger {
    fun log(message: String) {
        Log.d("[Koin]", message)
    }
}
