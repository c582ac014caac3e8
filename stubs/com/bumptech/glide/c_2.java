// Stand-in for Glide's c_2 where R8 merged WhisperLink explorer helpers and a list-to-array helper.
package com.bumptech.glide;

import java.util.List;

import core.Device;
import device.manager.DiscoveryService;
import device.manager.DiscoveryStore;
import device.manager.ExplorerListener;
import device.manager.RegistrarService;

public final class c_2 {
    /** An explorer stopped: every device it reached on its transport is reported lost. */
    public static void n(DiscoveryService explorer, Object listener, Object registrar) {
        if (!(listener instanceof ExplorerListener) || !(registrar instanceof RegistrarService)) return;
        for (Object o : ((RegistrarService) registrar).getDevices()) {
            Device d = ((core.DeviceServicePair) o).device;
            if (d.routes != null && d.routes.containsKey(explorer.getServiceType())) {
                ((ExplorerListener) listener).onDeviceLost(explorer, d);
            }
        }
    }

    /** A device the explorer already knows is reported found again. */
    public static void J(Device device, DiscoveryStore store, ExplorerListener listener, DiscoveryService explorer, boolean again) {
        if (listener != null) listener.onDeviceFound(explorer, device);
    }

    public static int[] b0(List<Integer> values) {
        int[] a = new int[values.size()];
        for (int i = 0; i < a.length; i++) a[i] = values.get(i);
        return a;
    }
}
