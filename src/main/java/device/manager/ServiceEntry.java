/*
 * Builds a StartableService from a description and a package name, and uses the package name as
 * the app id too.
 */
package device.manager;

import core.ServiceDescription;
import service.StartableService;

/** A whisperplay XML service entry. */
public final class ServiceEntry extends StartableService {
    public ServiceEntry(ServiceDescription description, String packageName) {
        this.description = description;
        this.packageName = packageName;
        this.appId = packageName;
    }
}
