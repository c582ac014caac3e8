/*
 * Keeps PickCastDeviceActivity.currentDevices in step with the discovery manager's callbacks and
 * refreshes deviceAdapter after each change. A new device goes in case-insensitive alphabetical
 * order by friendly name, or by model name when that is null. When service integration is off, a
 * device matching an entry's IP, friendly name and service id replaces that entry in place.
 */
package app.listeners

import com.connectsdk.device.ConnectableDevice
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.discovery.DiscoveryManagerListener
import com.connectsdk.service.command.ServiceCommandError
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.PickCastDeviceActivity

class DeviceDiscoveryListener(private val activity: PickCastDeviceActivity) : DiscoveryManagerListener {
    override fun onDeviceAdded(manager: DiscoveryManager?, device: ConnectableDevice) {
        // -1 means no existing entry sorts after the new device, so it is appended at the end.
        var index = -1
        val desc = device.friendlyName
        for (i in 0 until activity.currentDevices.size) {
            val c = activity.currentDevices[i]!!
            val cFriendly =
                if ((c.friendlyName != null)) c.friendlyName else c.modelName
            val dFriendly =
                if ((desc != null)) desc else device.modelName
            // Only a match on all three fields while integration is disabled counts as the same
            // device; in every other case both entries are kept.
            if ((c.ipAddress == device.ipAddress) && (c.friendlyName == device.friendlyName) && !manager!!.isServiceIntegrationEnabled && (c.serviceId == device.serviceId)) {
                activity.currentDevices.remove(c)
                activity.currentDevices.add(i, device)
                activity.deviceAdapter.notifyDataSetChanged()
                return
            }
            // Stops at the first name that sorts after the new one. Inserting "Bedroom" into
            // [Attic, Kitchen] skips Attic and stops at Kitchen with index 1.
            if (dFriendly!!.compareTo(cFriendly!!, ignoreCase = true) < 0) {
                index = i
                break
            }
        }
        if (index != -1) {
            activity.currentDevices.add(index, device)
            activity.deviceAdapter.notifyDataSetChanged()
        } else {
            activity.currentDevices.add(device)
        }
        activity.deviceAdapter.notifyDataSetChanged()
    }

    override fun onDeviceUpdated(manager: DiscoveryManager?, device: ConnectableDevice?) {
        activity.deviceAdapter.notifyDataSetChanged()
    }

    override fun onDeviceRemoved(manager: DiscoveryManager?, device: ConnectableDevice?) {
        // Removing a device that is not in the list leaves the list as it is but still refreshes
        // the adapter.
        activity.currentDevices.remove(device)
        activity.deviceAdapter.notifyDataSetChanged()
    }

    /**
     * Discovery failures leave the list and the adapter untouched.
     */
    override fun onDiscoveryFailed(manager: DiscoveryManager?, error: ServiceCommandError?) {

    }
}
