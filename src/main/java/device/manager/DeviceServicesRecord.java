package device.manager;

import app.concurrent.TimerEvent;
import app.platform.PlatformManager;
import core.Capabilities;
import core.Device;
import core.ExtendedInfo;
import core.Log2;
import core.Route;
import core.ServiceDescription;
import core.ServiceFlag;
import core.StringUtils;
import protocol.ProtocolRegistry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Stores information about one device as well as its services and routes.
 */
public final class DeviceServicesRecord {

    /** The base device; its own routes are not kept here. */
    public Device device;

    /** List of services for this device. */
    public final HashMap services;

    /**
     * This list is sequenced (first element has the highest priority) and it contains the names of
     * explorers that can provide services for this device.
     */
    public final LinkedList priorityOrder;

    /**
     * Whether or not each explorer is enabled for this device.
     */
    public final HashMap enabledStates;

    /** Map of route information for the device based on the discovery source. */
    public final HashMap explorerRoutes;

    /**
     * Creates a record of the device and service.
     *
     * @param origService is the initial service (the one from which this device was found), can be
     *     null for an unknown service
     * @param origDevice is the initial device, this object created inside the function, so changing
     *     this does not affect this DeviceServicesRecord.
     */
    public DeviceServicesRecord(final ServiceDescription origService, final Device origDevice) {
        // With a null origDevice, device stays null, and updateDisabledByInet then does nothing.
        if (origDevice != null) {
            this.device = new Device(origDevice);
            // Routes are kept per explorer, not on the base device.
            this.device.routes = null;
        }

        this.services = new HashMap();
        if (null != origService) {
            // Services are keyed by serviceId. A null origService leaves the map empty.
            this.services.put(origService.serviceId, origService);
        }

        this.enabledStates = new HashMap();
        this.explorerRoutes = new HashMap();
        this.priorityOrder = new LinkedList();

        synchronized (this) {
            // Highest priority first: mdns, then tclocal.
            this.priorityOrder.clear();
            // addFirst pushes to the front, so adding tclocal before mdns leaves mdns at index 0.
            this.priorityOrder.addFirst("tclocal");
            this.priorityOrder.addFirst("mdns");

        }
    }

    /** Returns the names of the currently enabled explorers as a set. */
    public HashSet getEnabledNames() {
        // Each stored value must be a non-null Boolean, because it is unboxed directly.
        HashSet enabled = new HashSet(enabledStates.keySet().size());
        for (Iterator it = enabledStates.keySet().iterator(); it.hasNext(); ) {
            String key = (String) it.next();
            if ((Boolean) enabledStates.get(key)) {
                enabled.add(key);
            }
        }
        return enabled;
    }

    /** Returns the names of the enabled inet explorers as a set. */
    public TreeSet getEnabledInetNames() {
        HashSet enabled = getEnabledNames();
        // A TreeSet keeps names sorted, so the same set of explorers always yields the same metric
        // string in reportExplorerSet.
        TreeSet inet = new TreeSet();
        for (Iterator it = enabled.iterator(); it.hasNext(); ) {
            String name = (String) it.next();
            // Unknown explorers yield an empty type list and are never counted as inet.
            if (getServiceTypes(name).contains("inet")) {
                inet.add(name);
            }
        }
        return inet;
    }

    /**
     * Utility, for an input explorer name, returns list of service types it can provide.
     *
     * @param externalExplorerName name of an explorer
     * @return Service type that corresponds to input explorer name, typical case: singleton.
     *         If explorer not found, return empty list.
     */
    public static List getServiceTypes(final String externalExplorerName) {
        PlatformManager manager;
        synchronized (PlatformManager.class) {
            manager = PlatformManager.getInstance2();
        }
        // Get explorer and Object and Return list of corresponding service type
        DiscoveryService explorer = (DiscoveryService) manager.settings.get(externalExplorerName);
        if (null == explorer) {
            // The returned list is immutable, so callers must not add to it.
            return Collections.emptyList();
        }

        // A known explorer always yields a mutable list with exactly one type.
        List svcTypes = new ArrayList();
        svcTypes.add(explorer.getServiceType());
        return svcTypes;
    }

    /**
     * Returns the service types of the enabled explorers as a set.
     */
    public HashSet getEnabledRouteKeys() {
        HashSet enabledRoutes = new HashSet();
        for (Iterator it = enabledStates.keySet().iterator(); it.hasNext(); ) {
            String key = (String) it.next();
            if ((Boolean) enabledStates.get(key)) {
                // Explorers map to service types, so two enabled inet explorers contribute the
                // single key "inet".
                enabledRoutes.addAll(getServiceTypes(key));
            }
        }
        return enabledRoutes;
    }

    /**
     * Priority queue for explorers.
     *
     * @param names is a set containing the explorer names that provide the device and should be
     *     considered in the current priority queueing
     * @return the name of the highest priority explorer contained in names, or null if none is.
     */
    public synchronized String pickPreferredExplorer(Set names) {
        // The first match in priorityOrder wins. Names missing from priorityOrder are never
        // returned. With [mdns, tclocal], {tclocal, x} gives tclocal and {x} gives null.
        Iterator<String> it = priorityOrder.iterator();
        while (it.hasNext()) {
            String name = it.next();
            if (names.contains(name)) {
                return name;
            }
        }
        return null; // This can only happen if the names are not in the list, or they are empty
    }

    /**
     * Never returns null, and repeated calls return the same instance. Reading through here adds
     * an empty entry for an unseen name to explorerRoutes.
     */
    public synchronized Device getOrCreateRoutes(String name) {
        Device routeDevice = (Device) explorerRoutes.get(name);
        if (routeDevice == null) {
            routeDevice = new Device();
            explorerRoutes.put(name, routeDevice);
        }
        return routeDevice;
    }

    /**
     * Get the inet route information.
     * @param device Input device
     * @return Route stored in the input with key in device route
     */
    public static Route getInetInfo(Device device) {
        if (device == null) {
            return null;
        }

        // Null and empty route maps both give null, just like a missing "inet" key.
        if (device.routes == null || device.routes.size() == 0) {
            return null;
        }
        return (Route) device.routes.get("inet");
    }

    /**
     * Determines whether two routes are same or effectively the same.
     * @param one first route
     * @param two second route
     * @return true if the two routes are same or effectively the same
     */
    public static boolean sameInetRoute(Route one, Route two) {
        if (one == null) {
            // A null first route matches a null second route. Otherwise a fresh Route stands in
            // for it in the comparison.
            return (two == null || com.bumptech.glide.f_2.U(new Route(), two));
        }
        return com.bumptech.glide.f_2.U(new Route(one), two);
    }

    /**
     * Return copy of device stored currently in the table with the inet route of the preferred
     * explorer.
     * @return Copy of current device instance.
     */
    public synchronized Device buildDevice() {
        // Copy to have a consistent device
        Device baseSync = this.device;
        Device deviceCopy = new Device(baseSync);

        String name = pickPreferredExplorer(getEnabledNames());
        if (name == null) {
            // if there are no enabled explorers, just pick one by priority alone
            // so that we return at least *something*.
            name = pickPreferredExplorer(this.enabledStates.keySet());
        }
        // The name is null only when no recorded explorer appears in priorityOrder. The copy then
        // gets no inet route from here.
        if (name != null) {
            // This may store a null inet route, and it creates an empty holder for name if none
            // exists.
            deviceCopy.addRoute("inet", getInetInfo(getOrCreateRoutes(name)));
        }
        return deviceCopy;
    }

    /**
     * Consolidates every route into the device instance. Used to merge everything together.
     * @return Device instance with all merged routes
     */
    public synchronized Device mergeRoutes() {
        Device baseSync = this.device;
        Device mergedDevice = new Device(baseSync);
        Map consolidatedRoutes = new HashMap();

        for (Iterator it = this.explorerRoutes.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry entry = (Map.Entry) it.next();
            Device out = (Device) entry.getValue();
            Map routes = out.routes;
            if (routes == null) {
                continue;
            }
            for (Iterator routeIt = routes.entrySet().iterator(); routeIt.hasNext(); ) {
                Map.Entry route = (Map.Entry) routeIt.next();
                consolidatedRoutes.put(route.getKey(), route.getValue());
            }
        }

        // Base routes go in last, so on a key clash the base device's route wins.
        Map baseRoutes = baseSync.routes;
        if (baseRoutes != null) {
            for (Iterator it = baseRoutes.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry next = (Map.Entry) it.next();
                consolidatedRoutes.put(next.getKey(), next.getValue());
            }
        }
        mergedDevice.routes = consolidatedRoutes;
        return mergedDevice;
    }

    /**
     * Utility function, removes routes that are stored in the input device but whose keys are
     * not provided by an enabled explorer. A device without routes is left unchanged.
     */
    public void removeDisabledRoutes(final Device device) {
        // device must be non-null. A device with no routes is left untouched.
        if (device.getRoutesSize() == 0) {
            Log2.debug(DeviceServicesRecord.class.getSimpleName(), ProtocolRegistry.deviceToString(this.device)
                    + " is enabled but it does not have any routes.", null);
            return;
        }
        // Remove disabled keys from the routes
        Map oldRoutes = device.routes;
        // These keys are service types such as "inet", not explorer names.
        Set validKeys = getEnabledRouteKeys();
        for (Iterator it = oldRoutes.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry entry = (Map.Entry) it.next();
            if (!validKeys.contains(entry.getKey())) {
                // Removing through the iterator edits device.routes in place without a concurrent
                // modification error.
                it.remove();
            }
        }
    }

    public synchronized boolean hasEnabledExplorer() {
        // The local device always counts as enabled, whatever the explorer states.
        if (ProtocolRegistry.isLocalDevice(this.device)) {
            return true;
        }
        // Otherwise any enabled explorer counts.
        for (Object next : this.enabledStates.keySet()) {
            if ((Boolean)this.enabledStates.get(next))  {
                return true;
            }
        }
        return false;
    }

    public synchronized boolean disableExplorer(DiscoveryService discoverySource) {
        // Get explorer service name and update enabled state
        String key = discoverySource.getServiceName();
        // Only a currently enabled explorer is disabled. An unknown or already disabled one
        // returns false and changes nothing.
        if (enabledStates.containsKey(key) && (Boolean)enabledStates.get(key)) {
            enabledStates.put(key, Boolean.FALSE);
            if (this.explorerRoutes.containsKey(key)) {
                Device old = (Device) this.explorerRoutes.get(key);
                // Disabling one explorer also disables every explorer whose inet route differs
                // from the one just disabled.
                updateDisabledByInet(old);
            }
            return true;
        }
        return false;
    }

    /**
     * Disables all explorers whose inet route is not the same as the inet route of the input
     * device.
     */
    public synchronized void updateDisabledByInet(final Device newInetDevice) {
        final Device baseDevice = this.device;
        // A null base device means nothing is disabled.
        if (baseDevice != null) {
            Route newInetInfo = getInetInfo(newInetDevice);

            // For the rest of the devices, need to check if the inet information is the same
            for (Object o : this.explorerRoutes.entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                Route oldInetInfo = getInetInfo((Device) entry.getValue());
                // This only ever disables. Explorers with a matching route keep their current
                // state.
                if (!sameInetRoute(newInetInfo, oldInetInfo)) {
                    this.enabledStates.put(entry.getKey(), Boolean.FALSE);
                }
            }
        }
    }



    /**
     * Attempt to add the specified service to this record.
     *
     * @param service to add to this record.
     * @return true if the service was added
     */
    public synchronized boolean addService(final ServiceDescription service) {
        String name = service.serviceId;
        // A known id is replaced only when sameAs reports a difference. An identical
        // re-announcement returns false and keeps the old object.
        if (this.services.containsKey(name)) {
            ServiceDescription old = (ServiceDescription) this.services.get(name);
            if (!old.matches(service)) {
                // Old address exists with different info, replace it.
                this.services.put(name, service);
                return true;
            }
            return false;
        } else {
            this.services.put(name, service);
            return true;
        }
    }

    /**
     * Get the filtered services.
     * @return A list of the filtered services.
     */
    public synchronized ArrayList getFilteredServices() {
        ArrayList fitleredServices = new ArrayList();
        // With no enabled explorer the result is an empty list, not null.
        if (this.hasEnabledExplorer()) {
            // Only return the services if an explorer is enabled
            if (ProtocolRegistry.isLocalDevice(this.device)) {
                for (ServiceDescription service : (Collection<ServiceDescription>) services.values()) {
                    if (service != null && !StringUtils.isEmpty(service.serviceId)
                            && !ProtocolRegistry.isReservedServiceId(service.serviceId)) {
                        // Local services that share any flag bit with the INTERNAL/HIDDEN value
                        // are left out.
                        if ((service.flags & com.bumptech.glide.d_2.T(
                                new ServiceFlag[]{ServiceFlag.INTERNAL, ServiceFlag.HIDDEN})) == 0) {
                            fitleredServices.add(service);
                        }
                    }
                }
            } else {
                final Collection<ServiceDescription> web = services.values();
                // Remote devices get every stored service, with no filtering.
                fitleredServices.addAll(web);
            }
        }
        return fitleredServices;
    }

    /**
     * Get all of the services.
     *
     * @return A list of the services.
     */
    public synchronized ArrayList getAllServices() {
        ArrayList all = new ArrayList();

        // Add each of the services
        final Collection<ServiceDescription> web = services.values();
        all.addAll(web);

        return all;
    }

    public synchronized boolean setExplorerEnabled(final String name, final Boolean newValue) {
        // An absent name counts as disabled. Enabling a new explorer is therefore a change, while
        // disabling an unknown one returns false without storing anything.
        Boolean oldValue = Boolean.FALSE;
        if (this.enabledStates.containsKey(name)) {
            oldValue = (Boolean) this.enabledStates.get(name);
        }
        // See if the discovery manager is affected by this notification
        if (oldValue.booleanValue() != newValue.booleanValue()) {
            // Keep track of the previously enabled inet explorers
            final TreeSet oldEnabledInet = getEnabledInetNames();

            // Update the enabled status
            this.enabledStates.put(name, newValue);

            // Try to determine how the discovery source impacted host discovery
            try {
                if (newValue && getServiceTypes(name).contains("inet")) {
                    Log2.metric(String.format(
                            "%s%s", "INET_DISCOVERY_",
                            name), TimerEvent.COUNTER, 1);
                }
                // Check to see whether the inet explorers changed
                final TreeSet nowEnabledInet = getEnabledInetNames();
                // Only the set sizes are compared, so swapping one inet explorer for another
                // reports nothing.
                if (oldEnabledInet.size() != nowEnabledInet.size()) {
                    reportExplorerSet(nowEnabledInet);
                }
            } catch (Exception e) {
                // Metric failures are logged and swallowed. The new state is kept and the call
                // still returns true.
                Log2.debug(
                        DeviceServicesRecord.class.getSimpleName(), "Caught error when generating ", e);
            }
            return true;
        }
        return false;
    }

    /**
     * Merges the new device information with the old if new, enables the discovery explorer that
     * discovered the device, and updates the route priority if necessary.
     *
     * @param explorer is the explorer where the device/services were discovered
     * @param newInfo is the new information about the device and its services
     * @return whether or not to update callbacks
     */
    public final boolean mergeExplorer(final DiscoveryService explorer,
            final Device newInfo) {
        synchronized (this) {
            // This is true only when the explorer was previously disabled or unknown.
            final boolean explorerEnabled = setExplorerEnabled(explorer.getServiceName(), Boolean.TRUE);

            final ChangeFlags flags = mergeDevice(explorer, this.device, newInfo, this);

            // Update the priority queue when appropriate; tclocal keeps its place
            if (explorerEnabled && flags.inetChanged && !"tclocal".equals(explorer.getServiceName())) {
                // Remove and put to the top of priority queue if on the list
                boolean moveToFront = false;
                String serviceName = explorer.getServiceName();

                // Re-entering the same monitor is allowed in Java and adds no extra locking.
                synchronized (this) {
                    // remove returns false for names not in the list, so unlisted explorers are
                    // never added. For example, [a, mdns, tclocal] with mdns changing becomes
                    // [mdns, a, tclocal].
                    moveToFront = this.priorityOrder.remove(serviceName);

                    if (moveToFront) {
                        this.priorityOrder.addFirst(serviceName);
                    }
                }
            }
            // An inet route change alone does not trigger callbacks. mergeDevice folds route
            // changes into deviceChanged.
            if (explorerEnabled || flags.deviceChanged) {
                return true;
            }
            return false;
        }
    }

    /**
     * Utility, returns the device object associated with this device services record instance.
     * @param keepRoutes if true, routes not provided by an enabled explorer are removed and null
     *  is returned when no explorer is enabled; if false, the device is returned as built.
     * @return Device object associated with this record instance, else null.
     */
    public synchronized Device getDevice(final boolean keepRoutes) {
        Device device = this.buildDevice();
        // When keepRoutes is true and no explorer is enabled, the result is null. When keepRoutes
        // is false, the built device is returned unfiltered.
        if (hasEnabledExplorer() && keepRoutes) {
            // Remove the disabled keys from the routes
            removeDisabledRoutes(device);
            return device;
        }
        if (!keepRoutes) {
            return device;
        }
        return null;
    }

    /**
     * Returns the device of this record; if an explorer is enabled, the routes keyed by the
     * service types of the enabled explorers are removed from it.
     */
    public synchronized Device getDeviceExcludingEnabledRoutes() {
        Device device = this.buildDevice();
        if (!hasEnabledExplorer()) {
            return device;
        }
        // Keys are service types, so an enabled inet explorer removes the inet route that
        // buildDevice just set.
        for (Object key : getEnabledRouteKeys()) {
            device.routes.remove(key);
        }
        return device;
    }

    /**
     * Log tag for merging device information.
     */
    private static final String TAG = "WPDeviceUtil";

    /**
     * Merges device information and notes what parts of the record information have changed.
     *
     * @param discoverySource is the explorer that found the update
     * @param previousUpdate is the most recent update about the device and its services
     * @param latestUpdate is the new information about the device and its services
     * @param deviceRecord is (optional) record of a specific device in device manager
     *
     * @return whether the device changed, and whether the routes of an inet explorer were updated
     */
    public static ChangeFlags mergeDevice(
            DiscoveryService discoverySource,
            Device previousUpdate,
            Device latestUpdate,
            DeviceServicesRecord deviceRecord) {

        // Convenience check
        if (null == latestUpdate || previousUpdate == null) {
            // If either device is null, both flags are false and nothing is modified.
            return new ChangeFlags(false, false);
        }

        // Check for change in device information
        boolean nameUpdate = false;
        boolean modelUpdate = false;
        boolean userAgentUpdate = false;
        boolean ttUpdate = false;
        boolean deviceChanged = false;
        boolean extensionInfoChanged = false;

        // previousUpdate is modified in place. When it is the record's device, the record itself
        // is updated.
        if (!StringUtils.isEqual(previousUpdate.friendlyName, latestUpdate.friendlyName)) {
            previousUpdate.friendlyName = latestUpdate.friendlyName;
            nameUpdate = true;
            deviceChanged = true;
        }

        if (!StringUtils.isEqual(previousUpdate.accountHint, latestUpdate.accountHint)) {
            previousUpdate.accountHint = latestUpdate.accountHint;
            // An account change is recorded in modelUpdate.
            modelUpdate = true;
            deviceChanged = true;
        }

        if (!StringUtils.isEqual(previousUpdate.userAgent, latestUpdate.userAgent)) {
            previousUpdate.userAgent = latestUpdate.userAgent;
            userAgentUpdate = true;
            deviceChanged = true;
        }

        if (previousUpdate.deviceType != latestUpdate.deviceType) {
            previousUpdate.setDeviceType(latestUpdate.deviceType);
            ttUpdate = true;
            deviceChanged = true;
        }
        final ExtendedInfo newExInfo = latestUpdate.extendedInfo;
        // A null new extended info keeps the old one and counts as no change.
        if (newExInfo == null) {
            Log2.debug(
                    TAG, "updateDeviceExtendedInfo: new ExInfo is null, keeping old.", null);
        } else {
            ExtendedInfo oldExInfo = previousUpdate.extendedInfo;
            if (oldExInfo == null) {
                Log2.debug(
                        TAG, "updateDeviceExtendedInfo: old ExInfo is null, replacing with new.", null);
                // The new ExtendedInfo object is adopted by reference, not copied field by field.
                previousUpdate.extendedInfo = latestUpdate.extendedInfo;
                extensionInfoChanged = true;
            } else {
                // Scalar fields are the fields that can easily be directly copied
                boolean scalarFieldsChanged = false;

                if (!StringUtils.isEqual(oldExInfo.vendor, newExInfo.vendor)) {
                    oldExInfo.vendor = newExInfo.vendor;
                    scalarFieldsChanged = true;
                }
                if (!StringUtils.isEqual(oldExInfo.model, newExInfo.model)) {
                    oldExInfo.model = newExInfo.model;
                    scalarFieldsChanged = true;
                }
                if (!StringUtils.isEqual(oldExInfo.osName, newExInfo.osName)) {
                    oldExInfo.osName = newExInfo.osName;
                    scalarFieldsChanged = true;
                }
                if (!StringUtils.isEqual(oldExInfo.osVersion, newExInfo.osVersion)) {
                    oldExInfo.osVersion = newExInfo.osVersion;
                    scalarFieldsChanged = true;
                }
                if (!StringUtils.isEqual(oldExInfo.hardwareVersion, newExInfo.hardwareVersion)) {
                    oldExInfo.hardwareVersion = newExInfo.hardwareVersion;
                    scalarFieldsChanged = true;
                }
                if (!StringUtils.isEqual(oldExInfo.softwareVersion, newExInfo.softwareVersion)) {
                    oldExInfo.softwareVersion = newExInfo.softwareVersion;
                    scalarFieldsChanged = true;
                }

                // This is the capabilities
                boolean capabilitiesChanged = false;
                final Capabilities capabilities = newExInfo.capabilities;
                Map capMap;
                if (capabilities != null) {
                    capMap = capabilities.dictionary;
                } else {
                    capMap = null;
                }
                // Missing or empty new capabilities keep the old ones, so an update never clears
                // them.
                if (capMap == null || capMap.isEmpty()) {
                    Log2.debug(TAG,
                                    "updateDeviceExtendedInfoCapabilities: " + "new dictionary is empty, "
                                            + "keeping old.", null);
                } else {
                    Capabilities oldCapabilities = oldExInfo.capabilities;
                    Map oldCapMap;
                    if (oldCapabilities != null) {
                        oldCapMap = oldCapabilities.dictionary;
                    } else {
                        oldCapMap = null;
                    }
                    if (oldCapMap == null || oldCapMap.isEmpty()) {
                        Log2.debug(TAG,
                                "updateDeviceExtendedInfoCapabilities: " + "old dictionary is empty, "
                                        + "replacing with new.", null);
                        // The new Capabilities object is adopted whole.
                        oldExInfo.capabilities = capabilities;
                        capabilitiesChanged = true;
                    } else {
                        // For each of the keys in the new capabilities, set the old value.
                        for (Object o : capMap.keySet()) {
                            String key = (String) o;
                            String valueNew = (String) capMap.get(key);
                            String valueOld = (String) oldCapMap.get(key);

                            if (!StringUtils.isEqual(valueOld, valueNew)) {
                                if (oldExInfo.capabilities.dictionary == null) {
                                    oldExInfo.capabilities.dictionary = new HashMap();
                                }
                                oldExInfo.capabilities.dictionary.put(key, valueNew);

                                capabilitiesChanged = true;
                                Log2.debug(TAG,
                                                "updateDeviceExtendedInfoCapabilities: "
                                                        + "updating value for key=" + key + " from="
                                                        + valueOld + " to=" + valueNew, null);
                            }
                        }
                    }
                }
                // A non-short-circuit OR is fine here, because both operands are already computed.
                extensionInfoChanged = scalarFieldsChanged | capabilitiesChanged;
            }
        }

        // This folds in extensionInfoChanged. The other flags already set deviceChanged above.
        deviceChanged =
                (nameUpdate || modelUpdate || ttUpdate || userAgentUpdate
                        || extensionInfoChanged) ? true : deviceChanged;

        // Check if any routes changed; inetRouteChanged marks that the record's inet routes were updated
        boolean inetRouteChanged = false;
        final String serviceName = discoverySource.getServiceType();
        // Inet routes are merged into the explorer's own holder rather than the base device.
        // inetRouteChanged is set whenever this branch runs, whether or not the routes differed.
        if (deviceRecord != null && "inet".equals(serviceName)) {
            final Device routes = deviceRecord.getOrCreateRoutes(discoverySource.getServiceName());
            boolean routesChanged = false;
            routesChanged |= com.bumptech.glide.f_2.T(routes, latestUpdate, serviceName);
            inetRouteChanged = true;
            deviceChanged |= routesChanged;
        } else {
            boolean routesChanged = false;
            // Without a record, or for non-inet explorers, routes merge straight into
            // previousUpdate.
            routesChanged = com.bumptech.glide.f_2.T(previousUpdate, latestUpdate, serviceName);
            deviceChanged |= routesChanged;
        }
        return new ChangeFlags(deviceChanged, inetRouteChanged);
    }


    /**
     * Reports a counter metric naming the enabled inet explorers and an index for the route
     * of each of them.
     *
     * @param inetExplorers is the set of enabled inet explorers
     */
    public void reportExplorerSet(final TreeSet inetExplorers) {

        StringBuilder sbExplorers = new StringBuilder();
        // An empty set gives "NONE" in both parts, producing INET_EXPLORERS_NONENONE.
        if (inetExplorers.size() == 0) {
            sbExplorers.append("NONE");
        } else {
            for (Iterator it = inetExplorers.iterator(); it.hasNext(); ) {
                String name = (String) it.next();
                // Names are appended in sorted order, each followed by '_'. For example, {a, mdns}
                // gives "a_mdns_".
                sbExplorers.append(name);
                sbExplorers.append('_');
            }
        }

        StringBuilder sbSameRoutes = new StringBuilder();
        if (inetExplorers.size() == 0) {
            sbSameRoutes.append("NONE");
        } else {
            // Find the routes
            Route[] routes = new Route[inetExplorers.size()];
            int j = 0;
            for (Iterator it = inetExplorers.iterator(); it.hasNext(); ) {
                String name = (String) it.next();
                // Looking up a route this way can create an empty holder for a reported name.
                routes[j++] =
                        getInetInfo(getOrCreateRoutes(name));
            }

            // Each route gets the index of the first earlier route that is the same,
            // or its own index
            int[] index = new int[inetExplorers.size()];
            for (int k = 0; k < index.length; ++k) {
                index[k] = k;
                boolean same = false;
                for (int l = 0; l < k && !same; ++l) {
                    if (sameInetRoute(routes[k], routes[l])) {
                        same = true;
                        index[k] = l;
                    }
                }
                if (k != 0) {
                    sbSameRoutes.append(".");
                }
                // Indices are joined by dots, and the first is always 0. Two explorers give a
                // metric such as INET_EXPLORERS_a_b_0.0 or INET_EXPLORERS_a_b_0.1.
                sbSameRoutes.append(index[k]);
            }
        }

        // Report all instances as a counter
        final String metric =
                String.format("%s%s%s",
                        "INET_EXPLORERS_",
                        sbExplorers,
                        sbSameRoutes);
        Log2.metric(metric, TimerEvent.COUNTER, (double) 1);
    }

}
