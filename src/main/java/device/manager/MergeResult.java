/*
 * Collects the outcome of merging one device: its device and services pair, whether device data
 * changed, which explorers changed routes, and maps of services found, lost and changed. The list
 * and maps start null and are created only when needed, so toString substitutes empty collections
 * for them when building its one-line log summary.
 */
package device.manager;

import core.DeviceServicePair;
import core.ServiceDescription;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

public final class MergeResult {
    public DeviceServicePair deviceServices;
    /**
     * Whether the device information changed.
     */
    public boolean deviceChanged;
    /**
     * List of the names of explorers that changed routes.
     */
    public ArrayList routesChanged = null;
    public Map servicesFound = null;
    public Map servicesLost = null;
    public Map servicesChanged = null;

    /**
     * Creates the list on first use, so a result with no route changes keeps null; a repeated name
     * is appended again.
     */
    public static void addChangedRoute(MergeResult result, String route) {
        if (result.routesChanged == null) {
            result.routesChanged = new ArrayList();
        }
        result.routesChanged.add(route);
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer("MergeResult uuid=");
        // deviceServices and its device must be set, or a NullPointerException is thrown here.
        sb.append(this.deviceServices.device.uuid);
        sb.append(" acct=");
        sb.append(this.deviceServices.device.accountHint);
        sb.append(" deviceChanged=");
        sb.append(this.deviceChanged);
        sb.append(" routesChanged=");
        sb.append(this.routesChanged == null
                ? Collections.emptyList() : this.routesChanged);
        sb.append(" svcFound=");
        sb.append(this.servicesFound == null
                ? Collections.emptyMap().keySet() : this.servicesFound.keySet());
        sb.append(" svcLost=");
        sb.append(this.servicesLost == null
                ? Collections.emptyMap().keySet() : this.servicesLost.keySet());
        sb.append(" svcs=[");
        Map svcFound = this.servicesFound == null
                ? Collections.emptyMap() : this.servicesFound;
        // Only sizes are compared: with 3 found and 3 services, the ids are skipped even if the
        // two sets differ.
        if (svcFound.size() == this.deviceServices.services.size()) {
            sb.append("<same_as_found>]");
        } else {
            for (Iterator it = this.deviceServices.services.iterator(); it.hasNext(); ) {
                ServiceDescription svc = (ServiceDescription) it.next();
                sb.append(svc.serviceId);
                sb.append(" ");
            }
            sb.append("]");
        }
        sb.append(" svcChanged=");
        sb.append(this.servicesChanged == null
                ? Collections.emptyMap().keySet() : this.servicesChanged.keySet());
        return sb.toString();
    }

}
