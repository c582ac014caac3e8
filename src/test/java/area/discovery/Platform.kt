package area.discovery

import app.platform2.ContextHolder
import app.platform2.PlatformManager
import app.platform2.PluginResolver
import org.robolectric.RuntimeEnvironment

/** The WhisperLink platform, initialized once per test JVM as an app would. */
object Platform {
    fun get(): app.platform.PlatformManager {
        if (PlatformManager.getInstance() == null) {
            System.setProperty("whisperlink.inet.host", "127.0.0.1")
            PlatformManager.initialize(PluginResolver(ContextHolder(RuntimeEnvironment.getApplication())))
        }
        return PlatformManager.getInstance() as app.platform.PlatformManager
    }
}
