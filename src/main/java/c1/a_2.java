/*
 * For each route key of the pair's device, run passes the channel to q. When q gives an id, it
 * reports the device and its services to DeviceManagerService under that id. A device whose routes
 * are null reports nothing.
 */
package c1;

import java.util.Set;

import core.DeviceServicePair;
import core.Log2;
import device.manager.DeviceManagerService;

/** Kind 10: a peer's services from a service exchange are recorded for each explorer of its routes. */
public final class a_2 implements Runnable {
    public final DeviceManagerService service;
    public final DeviceServicePair pair;
    public final String requestedService;
    public final int kind;

    public a_2(DeviceManagerService service, DeviceServicePair pair, String requestedService, int kind) {
        this.service = service;
        this.pair = pair;
        this.requestedService = requestedService;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (pair.device.routes == null) return;
        for (String channel : (Set<String>) pair.device.routes.keySet()) {
            String explorerId = com.bumptech.glide.e_2.q(channel);
            if (explorerId == null) continue;
            // Each report is caught separately, so a failing one is logged and the remaining
            // channels are still tried.
            try {
                service.servicesFound(pair.device, pair.services, explorerId);
            } catch (Exception e) {
                Log2.warning("DeviceManagerService", "Service exchange failed", e);
            }
        }
    }
}
