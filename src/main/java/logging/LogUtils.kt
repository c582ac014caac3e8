package logging

import android.util.Log

/** Error log lines: a prefix and a message under a tag. */
object LogUtils {
    @JvmStatic
    fun logError(prefix: String?, message: String?, tag: String?) {
        Log.e(tag, prefix + message)
    }
}
