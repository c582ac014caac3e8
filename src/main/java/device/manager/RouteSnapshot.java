/*
 * Pairs a device with a route map; the constructor stores both references as given.
 */
package device.manager;

import core.Device;

import java.util.HashMap;
import java.util.Map;

public final class RouteSnapshot {

    public final Device device;

    public final Map routes;

    public RouteSnapshot(Device device, HashMap routes) {
        this.device = device;
        this.routes = routes;
    }
}
