/*
 * A singleton that forwards lookups to PlatformManager; getService returns null for a type that
 * PlatformManager does not report as registered.
 */
package locator;

import app.platform.PlatformManager;
import device.manager.RegistrarService;

/** Finds platform services. */
public final class ServiceLocator {
    private static final ServiceLocator INSTANCE = new ServiceLocator();

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    public RegistrarService getRegistrar() {
        return PlatformManager.getInstance2().getRegistrar();
    }

    public Object getService(Class type) {
        PlatformManager m = PlatformManager.getInstance2();
        return m.hasService(type) ? m.getService(type) : null;
    }
}
