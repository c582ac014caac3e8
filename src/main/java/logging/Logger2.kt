package logging

import android.util.Log

/** The in-app messaging log. */
object Logger2 {
    @JvmStatic
    fun log(message: String) {
        Log.i("FIAM.Headless", message)
    }
}
