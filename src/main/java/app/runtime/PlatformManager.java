package app.runtime;

import app.platform.HashServicesFeature;
import app.platform.Platform;

/** Static access to the running platform's features. */
public final class PlatformManager {
    public static Platform getPlatform() {
        app.platform2.PlatformManager m = app.platform2.PlatformManager.getInstance();
        if (m == null || m.platformState == null) return null;
        return type -> type == HashServicesFeature.class ? new HashServicesFeature(m.platformState) : null;
    }
}
