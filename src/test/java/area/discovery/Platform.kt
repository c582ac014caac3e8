package area.discovery

import app.platform2.ContextHolder
import app.platform2.PlatformManager
import app.platform2.PluginResolver
import android.net.ConnectivityManager
import android.net.NetworkInfo
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/** The WhisperLink platform on Wi-Fi, initialized once per test JVM as an app would. */
object Platform {
    fun get(): app.platform.PlatformManager {
        if (PlatformManager.getInstance() == null) {
            System.setProperty("whisperlink.inet.host", "127.0.0.1")
            val app = RuntimeEnvironment.getApplication()
            val cm = app.getSystemService(ConnectivityManager::class.java)
            val wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED)
            shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi)
            shadowOf(cm).setActiveNetworkInfo(wifi)
            PlatformManager.initialize(PluginResolver(ContextHolder(app)))
        }
        return PlatformManager.getInstance() as app.platform.PlatformManager
    }
}
