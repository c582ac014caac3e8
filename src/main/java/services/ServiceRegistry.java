/*
 * Keeps one process-wide registry whose map starts empty and gains entries nowhere in this class,
 * so contains is false and get null for every type.
 */
package services;

import java.util.HashMap;
import java.util.Map;

/** Optional add-on services by type; this build registers none. */
public final class ServiceRegistry {
    private static final ServiceRegistry INSTANCE = new ServiceRegistry();
    private final Map<Class, Object> services = new HashMap<>();

    public static ServiceRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized boolean contains(Class type) {
        return services.containsKey(type);
    }

    public synchronized Object get(Class type) {
        return services.get(type);
    }
}
