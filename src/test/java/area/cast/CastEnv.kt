package area.cast

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.ViewGroup
import android.widget.ListView
import com.connectsdk.discovery.DiscoveryManager
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.PickCastDeviceActivity
import org.robolectric.shadows.ShadowDialog
import com.connectsdk.device.ConnectableDevice
import java.net.InetAddress
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowWifiInfo

/** The test's network: Wi-Fi on loopback, TVs named by the discovery setting, MyWebService running. */
object CastEnv {
    fun wifiOnLoopback() {
        val app = RuntimeEnvironment.getApplication()
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"))
        shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setConnectionInfo(info)
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true)
        )
    }

    fun tvs(setting: String) = System.setProperty("connectsdk.devices", setting)

    /** Lets discovery find one TV on this machine and makes it the picked device; returns it. */
    fun selectTv(name: String): ConnectableDevice {
        tvs("$name@127.0.0.1")
        DiscoveryManager.init(RuntimeEnvironment.getApplication())
        DiscoveryManager.getInstance().start()
        shadowOf(Looper.getMainLooper()).idle()
        val tv = DiscoveryManager.getInstance().compatibleDevices.values.first { it.friendlyName == name }
        PickCastDeviceActivity.selectedDevice = tv
        return tv
    }

    /** Idles the main looper until the TV's fetch has reported (or 5 s pass). */
    fun awaitFetch(tv: ConnectableDevice) {
        val end = System.currentTimeMillis() + 5000
        while (tv.fetchedBytes == null && tv.lastError == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Taps the named TV in the device picker dialog on screen; returns that TV. */
    fun pickTv(name: String): ConnectableDevice {
        val stack = ArrayDeque(listOf((ShadowDialog.getLatestDialog()!!.window!!.decorView) as android.view.View))
        var list: ListView? = null
        while (list == null) {
            val v = stack.removeFirst()
            if (v is ListView) list = v else if (v is ViewGroup) for (i in 0 until v.childCount) stack.add(v.getChildAt(i))
        }
        val tvs = DiscoveryManager.getInstance().compatibleDevices.values.toList()
        shadowOf(list).performItemClick(tvs.indexOfFirst { it.friendlyName == name })
        shadowOf(Looper.getMainLooper()).idle()
        return tvs.first { it.friendlyName == name }
    }
}
