package area.discovery

import app.platform2.ContextHolder
import app.platform2.PlatformManager
import app.platform2.PluginResolver
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import java.net.Inet4Address
import java.net.NetworkInterface
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/** The WhisperLink platform on Wi-Fi, initialized once per test JVM as an app would. */
object Platform {
    /** This machine's IPv4 address on an interface that is up and multicast-capable: the "inet" channel's host. */
    val host: String = NetworkInterface.getNetworkInterfaces().toList().filter { it.isUp && it.supportsMulticast() && !it.isLoopback }
        .flatMap { it.inetAddresses.toList() }.first { it is Inet4Address }.hostAddress

    fun get(): app.platform.PlatformManager {
        if (PlatformManager.getInstance() == null) {
            System.setProperty("whisperlink.inet.host", host)
            val app = RuntimeEnvironment.getApplication()
            onWifi(app)
            PlatformManager.initialize(PluginResolver(ContextHolder(app)))
        }
        return PlatformManager.getInstance() as app.platform.PlatformManager
    }

    /** Puts the context's connectivity on Wi-Fi, as the platform reads it when it starts. */
    fun onWifi(context: Context) {
        val cm = context.getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
            NetworkInfo.State.CONNECTED)
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi)
        shadowOf(cm).setActiveNetworkInfo(wifi)
    }
}
