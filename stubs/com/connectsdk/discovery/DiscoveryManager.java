// Stand-in for ConnectSDK DiscoveryManager: discovery reports the TVs that the setting names (system property connectsdk.devices, "Name@host[/Service]" separated by ';').
package com.connectsdk.discovery;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.connectsdk.device.ConnectableDevice;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DiscoveryManager {
    public enum PairingLevel { OFF, ON }

    public static final String DEVICES_PROPERTY = "connectsdk.devices";
    private static DiscoveryManager instance;
    private final List<DiscoveryManagerListener> listeners = new ArrayList<>();
    private final Map<String, ConnectableDevice> devices = new LinkedHashMap<>();
    private final List<Class<?>> services = new ArrayList<>();
    private PairingLevel pairingLevel = PairingLevel.OFF;

    public static synchronized void init(Context context) {
        // The context is ignored in this stub.
        if (instance == null) instance = new DiscoveryManager();
    }

    public static synchronized DiscoveryManager getInstance() {
        if (instance == null) throw new Error("Call DiscoveryManager.init(Context) first");
        return instance;
    }

    public void setPairingLevel(PairingLevel level) { pairingLevel = level; }
    public PairingLevel getPairingLevel() { return pairingLevel; }
    /**
     * The provider argument is ignored in this stub; only the service class is kept.
     */
    public void registerDeviceService(Class<?> service, Class<?> provider) { if (!services.contains(service)) services.add(service); }
    public boolean isServiceIntegrationEnabled() { return false; }
    /**
     * Always a new empty list in this stub.
     */
    public List<Object> getCapabilityFilters() { return new ArrayList<>(); }
    public Map<String, ConnectableDevice> getCompatibleDevices() { return devices; }
    public void addListener(DiscoveryManagerListener l) { if (!listeners.contains(l)) listeners.add(l); }
    public void removeListener(DiscoveryManagerListener l) { listeners.remove(l); }

    /** Reads the setting and reports each named device to the listeners on the main thread; a disconnected TV is found anew. */
    public void start() {
        String setting = System.getProperty(DEVICES_PROPERTY, "");
        for (String entry : setting.split(";")) {
            int at = entry.lastIndexOf('@');
            if (at <= 0) continue;
            String host = entry.substring(at + 1).trim();
            String service = "DLNA";
            int slash = host.indexOf('/');
            if (slash > 0) { service = host.substring(slash + 1); host = host.substring(0, slash); }
            String name = entry.substring(0, at).trim(), key = name + "@" + host + "/" + service;
            ConnectableDevice device = devices.get(key);
            if (device == null || !device.isConnected()) devices.put(key, device = new ConnectableDevice(name, host, service));
            ConnectableDevice found = device;
            new Handler(Looper.getMainLooper()).post(() -> {
                for (DiscoveryManagerListener l : new ArrayList<>(listeners)) l.onDeviceAdded(this, found);
            });
        }
    }

    /**
     * Does nothing in this stub, whereas ConnectSDK's stop ends discovery.
     */
    public void stop() {}
}
