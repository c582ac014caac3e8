/*
 * Holds a default license URL, whether that URL is always used, the HTTP data source factory, and
 * a map of extra request headers.
 */
package device.manager;

import java.util.HashMap;
import java.util.Map;

import net.HttpDataSourceFactory;

/** Fetches DRM licenses from a URL with extra request headers. */
public final class DrmLicenseCallback {
    public final String defaultLicenseUrl;
    public final boolean forceDefaultLicenseUrl;
    public final HttpDataSourceFactory dataSourceFactory;
    /**
     * Starts empty; the reference is final, but the map's contents can change.
     */
    public final Map requestProperties = new HashMap();

    public DrmLicenseCallback(String defaultLicenseUrl, boolean forceDefaultLicenseUrl, HttpDataSourceFactory dataSourceFactory) {
        this.defaultLicenseUrl = defaultLicenseUrl;
        this.forceDefaultLicenseUrl = forceDefaultLicenseUrl;
        this.dataSourceFactory = dataSourceFactory;
    }
}
