/*
 * Pairs a map of system services keyed by id with a host server that serves them, configured with
 * the name SystemServices and a limit of 30.
 */
package app.platform;

import device.manager.RegistrarService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import transport.worker.WorkerConfig;

public final class SystemServiceRegistry {
    public final Map services;
    public SystemServiceHost manager;

    public SystemServiceRegistry(HashMap serviceMap, RegistrarService service) {
        this.services = serviceMap;
        // The host gets a copied list of the map's values, so services added to the map later are
        // not in that list.
        ArrayList serviceList = new ArrayList(serviceMap.values());
        WorkerConfig config = new WorkerConfig(serviceList);
        config.limit = 30;
        config.name = "SystemServices";
        this.manager = new SystemServiceHost(config, service);
    }
}
