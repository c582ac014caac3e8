package app.settings

import android.content.Context
import android.net.wifi.WifiManager
import java.util.Locale

/**
 * The app's session: the screens log analytics only while it exists, and it gives the phone's
 * Wi-Fi address that casting serves files from.
 */
class AppSession private constructor() {
    companion object {
        private val session = AppSession()

        @JvmStatic fun getInstance(): AppSession? = session
        @JvmStatic fun current(): AppSession? = session
        @JvmStatic fun getSession(): AppSession? = session
        @JvmStatic fun checkUser(): AppSession? = session
        @JvmStatic fun currentUser(): AppSession? = session
        @JvmStatic fun subscriptionScreen(): AppSession? = session
        @JvmStatic fun getUser(): AppSession? = session
        @JvmStatic fun getDevice(): AppSession? = session

        /** The Wi-Fi IPv4 address as dotted text ("0.0.0.0" while not connected), or null without Wi-Fi. */
        @JvmStatic
        fun getIpAddress(context: Context): String? {
            val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
                ?: return null
            val ip = wifi.connectionInfo?.ipAddress ?: return null
            return String.format(
                Locale.ROOT, "%d.%d.%d.%d",
                ip and 0xff, ip shr 8 and 0xff, ip shr 16 and 0xff, ip shr 24 and 0xff
            )
        }

        @JvmStatic
        fun localIpAddress(context: Context): String? = getIpAddress(context)
    }
}
