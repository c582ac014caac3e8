package zj

import android.util.Log
import org.koin.core.logger.Level
import org.koin.core.logger.Logger

/** Koin's logger: [c] is "logs at this level", [d] logs. */
class a_2(private val logger: Logger) {
    fun c(level: Level) = logger.isAt(level)

    fun d(level: Level, message: String) = logger.log(level, message)

    companion object {
        @JvmStatic
        fun b(level: Level, message: String) {
            Log.println(if (level == Level.ERROR) Log.ERROR else Log.INFO, "[Koin]", message)
        }
    }
}
