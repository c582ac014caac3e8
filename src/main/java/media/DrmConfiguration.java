/*
 * Mutable holder for one media item's DRM settings, filled in field by field; the headers map and
 * clear-types list start empty rather than null.
 */
package media;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import android.net.Uri;

/** A media item's DRM settings. */
public final class DrmConfiguration {
    public UUID scheme;
    public Uri licenseUri;
    public Map requestHeaders = new HashMap();
    public boolean multiSession;
    public boolean forceDefaultLicenseUri;
    public boolean playClearContentWithoutKey;
    public List<Integer> sessionForClearTypes = new java.util.ArrayList<>();
    public byte[] keySetId;
}
