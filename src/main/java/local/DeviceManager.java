/*
 * Provides the local Device, and through Store sets the device's friendly name from the
 * "WhisperLinkDevice" preferences. On the first load it saves the device model there, so later
 * loads read the stored name.
 */
package local;

import android.content.Context;
import android.content.SharedPreferences;

import app.platform2.Plugin;
import core.Device;

/** Holds the local device and keeps its friendly name in preferences. */
public final class DeviceManager implements DeviceProvider, Plugin {
    public final Context context;
    public final Device device;
    public final Store store = new Store();

    public DeviceManager(Context context, Device device) {
        this.context = context;
        this.device = device;
    }

    @Override
    public Device getDevice() {
        return device;
    }

    /**
     * As an inner class, Store writes into the enclosing manager's device and uses its context.
     */
    public final class Store {
        public void load() {
            SharedPreferences p = context.getSharedPreferences("WhisperLinkDevice", 0);
            String name = p.getString("friendlyName", null);
            if (name == null) {
                name = android.os.Build.MODEL;
                // apply() writes in the background; device.friendlyName is set below without
                // waiting for it.
                p.edit().putString("friendlyName", name).apply();
            }
            device.friendlyName = name;
        }
    }
}
