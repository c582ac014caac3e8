package g5

import android.content.Context
import android.content.Intent

/** Starts a service that will call startForeground (API 26+). */
object ServiceLauncher {
    @JvmStatic
    fun startForegroundService(context: Context, intent: Intent) {
        context.startForegroundService(intent)
    }
}
