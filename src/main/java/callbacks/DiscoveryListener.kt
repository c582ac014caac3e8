/*
 * Receives Connect SDK discovery callbacks and only logs them: found devices by friendly name, and
 * failures with their error. Updates and removals are ignored.
 */
package callbacks

import android.util.Log
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.discovery.DiscoveryManagerListener
import com.connectsdk.service.command.ServiceCommandError

/** Logs discovery; the picker dialog lists the manager's devices itself. */
class DiscoveryListener : DiscoveryManagerListener {
    override fun onDeviceAdded(manager: DiscoveryManager?, device: ConnectableDevice?) {
        // Both arguments may be null, and a null device logs as "Device found: null".
        Log.d("App Tag", "Device found: ${device?.friendlyName}")
    }

    override fun onDeviceUpdated(manager: DiscoveryManager?, device: ConnectableDevice?) {}

    override fun onDeviceRemoved(manager: DiscoveryManager?, device: ConnectableDevice?) {}

    override fun onDiscoveryFailed(manager: DiscoveryManager?, error: ServiceCommandError?) {
        Log.d("App Tag", "Discovery failed: $error")
    }
}
