package logging

import android.util.Log

/** Debug log of the in-app messaging and cache code. */
object DebugLog {
    @JvmStatic
    fun log(message: String) {
        Log.d("FIAM.Headless", message)
    }
}
