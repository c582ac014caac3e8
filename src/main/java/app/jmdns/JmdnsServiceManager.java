/*
 * Advertises the local device over mDNS and keeps a browse listener running. createOrResetService
 * checks the description, runs x0 on jmdnsService, hashes the local services, and builds TXT
 * properties and an instance name from the local device and its "inet" route. It then passes them
 * to q0. instanceCounter, lastSnapshot and lastDescription carry over between calls and decide
 * when the instance name changes. The constructor does not set jmdns, jmdnsService or
 * deviceSnapshotter, so they must be assigned before any method other than releaseMulticastLock
 * runs.
 */
package app.jmdns;

import android.content.Context;
import android.net.wifi.WifiManager;

import callback.CallbackWrapper;

import core.Device;
import core.Log2;
import core.RegistrarInterface;
import core.Route;
import core.ServiceDescription;
import core.StringUtils;

import crypto.HashUtil;

import discovery.AppPreferences;
import discovery.DiscoveryCallback;
import device.manager.DiscoveryStore;

import i4.g0_2;
import i4.n0;

import discovery.DiscoveryManager2;

import app.dns.TxtRecordMap;

import protocol.ProtocolRegistry;

import services.ServiceRegistry;

import auth.StorageHolder;

import worker.WorkerPool;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class JmdnsServiceManager {
    /**
     * Last part of the advertised instance name, kept within 0..999999; it goes up by one each
     * time createOrResetService detects a change.
     */
    public int instanceCounter;
    public JmdnsServiceListener jmdns;
    public RegistrarInterface networkMonitor;
    /**
     * Services hash from the last successful q0 call; together with lastDescription it is compared
     * with current values to decide whether instanceCounter advances.
     */
    public String lastSnapshot;

    public WifiManager.MulticastLock multicastLock;
    public g0_2 jmdnsService;
    public final Context context;
    public DiscoveryCallback serviceListener;
    public final AppPreferences config;
    public final WorkerPool callbacks;
    /**
     * Type the listener was last added for, or null; updateServiceListener reads it to know what
     * to remove before adding again.
     */
    public volatile String registeredServiceType;
    public Device lastDescription;
    public DiscoveryStore deviceSnapshotter;
    public ServiceDescription localService;
    public Device localDevice;
    public device.manager.ExplorerListener listener;
    public device.manager.DiscoveryService explorer;
    public java.net.InetAddress address;

    /**
     * Seeds instanceCounter in 0..999998, since nextInt excludes its bound, drawing from the
     * shared Random while holding the TxtRecordMap class monitor.
     */
    public JmdnsServiceManager(WorkerPool callbacks, Context context, AppPreferences config) {
        Random random = TxtRecordMap.s_random;
        int nextInt;
        synchronized (TxtRecordMap.class) {
            nextInt = TxtRecordMap.s_random.nextInt(999999);
        }
        this.instanceCounter = nextInt;
        this.context = context;
        this.config = config;
        this.callbacks = callbacks;
    }

    /**
     * Takes the listener monitor and then the helper monitor, the same order clearAllCaches uses,
     * before emptying only the helper's cache map.
     */
    public final void clearCache() {
        JmdnsServiceListener jmdnsServiceListener = jmdns;
        synchronized (jmdnsServiceListener) {
            helper.MdnsServiceHelper serviceHelper = jmdnsServiceListener.serviceHelper;
            synchronized (serviceHelper) {
                Log2.debug("JmdnsServiceManager", "clearCacheForDiscoveryManager2()", null);
                ((Map) serviceHelper.cache).clear();
            }
        }
    }

    /**
     * Empties the tracker's service list and the listener's resolvedNames, then passes each entry
     * of jmdnsService's cache to y0 with one timestamp and removes it with h.
     */
    public final void clearAllCaches() {
        JmdnsServiceListener listener = jmdns;
        synchronized (listener) {
            helper.MdnsServiceHelper serviceHelper = listener.serviceHelper;
            synchronized (serviceHelper) {
                ServiceTracker tracker = (ServiceTracker) serviceHelper.tracker;
                synchronized (tracker) {
                    tracker.services.clear();
                }
            }

            // resolvedNames has its own lock, taken while the listener monitor is still held.
            synchronized (listener.lock) {
                listener.resolvedNames.clear();
            }
        }

        g0_2 service = this.jmdnsService;

        // One timestamp for the whole sweep, so every record is handled as of the same instant.
        long now = System.currentTimeMillis();
        i4.a_2 cache = service.h;

        for (i4.b_2 entry : (ArrayList<i4.b_2>) cache.c()) {
            try {
                i4.q_2 record = (i4.q_2) entry;
                service.y0(now, record, 1);
                cache.h(record);
            } catch (Exception e) {
                Logger logger = g0_2.u;
                logger.log(Level.SEVERE, service.s + ".Error while reaping records from clean all cache: " + entry, e);
                logger.severe(service.toString());
            }
        }

    }

    /**
     * Only a description whose serviceId equals the supported one proceeds; null or any other id
     * is logged and ignored. If x0 throws, the method returns before registering or saving the
     * services hash.
     */
    public final void createOrResetService(ServiceDescription description) {
        Log2.debug("JmdnsManager", "Creating or resetting service for Description: " + description, null);
        boolean supported;
        if (description != null) {
            String serviceId = description.serviceId;
            supported = ProtocolRegistry.getSupportedDescription().serviceId.equals(serviceId);
        } else {
            supported = false;
        }

        if (!supported) {
            Log2.warning("JmdnsManager",
                    "Description not supported. Unable to create or reset service for Description: " + description, null);
            return;
        }

        try {
            this.jmdnsService.x0();
        } catch (Exception e) {
            Log2.error("JmdnsManager", "Failed unregistering service", e);
            return;
        }

        DiscoveryStore snapshotter = this.deviceSnapshotter;
        String snapshot;
        synchronized (snapshotter) {
            snapshot = DiscoveryStore.computeServicesHash(snapshotter.getLocalServices());
        }

        Device localDevice = ProtocolRegistry.getLocalDevice();
        boolean changed;
        // A change means the local device no longer matches the last registered one, or the
        // services hash differs from the last one.
        if (localDevice.matches(this.lastDescription) && StringUtils.areEqual(this.lastSnapshot, snapshot)) {
            changed = false;
        } else {
            changed = true;
        }

        Log2.info("JmdnsManager",
                String.format("Last updated snapshot: %s Current snapshot: %s Changed: %s", this.lastSnapshot, snapshot,
                        Boolean.valueOf(changed)), null);
        if (changed) {
            int counter = this.instanceCounter;
            Random random = TxtRecordMap.s_random;
            int next;
            // Wraps the counter so 999999 + 1 becomes 0, which keeps it inside the range the
            // naming check at 188 requires.
            synchronized (TxtRecordMap.class) {
                // The instance counter wraps around to stay below 1000000.
                next = counter + 1;
                if (next >= 1000000) {
                    next = 0;
                }
            }
            this.instanceCounter = next;
        }

        // Without an "inet" route there is no port to advertise, so registration is skipped, but
        // the services hash is still saved at the end.
        if (!localDevice.routes.containsKey("inet")) {
            Log2.warning("JmdnsManager", "skipping registerService as local device does not contain inet route", null);
        } else {
            int port = ((Route) localDevice.routes.get("inet")).port;
            String serviceId = description.serviceId;
            String uuid = localDevice.uuid;
            int counter = this.instanceCounter;
            Random random = TxtRecordMap.s_random;
            String serviceName;
            // Name is serviceId:uuid:hash:counter, e.g. "svc:u1:h9:42". If any part is empty or
            // the counter is out of range, the name is null and the parts are logged.
            if (!StringUtils.isEmpty(serviceId) && !StringUtils.isEmpty(snapshot) && !StringUtils.isEmpty(uuid)
                    && counter < 1000000 && counter >= 0) {
                serviceName = new StringBuffer().append(serviceId).append(":").append(uuid).append(":").append(snapshot)
                        .append(":").append(counter).toString();
            } else {
                Log2.info("AndroidMdnsRecord", MdnsUtils.newBuilderFour("Fail to compile avahi service name using:",
                        serviceId,
                        ",",
                        uuid,
                        ",")
                        .append(snapshot)
                        .append(",")
                        .append(counter).toString(), null);
                serviceName = null;
            }

            Route route = (Route) localDevice.routes.get("inet");
            // The map starts with transport "tcp". Device fields follow, then description fields;
            // "ad" and "sp" are added only when present.
            HashMap properties = MdnsUtils.singletonMap("tr", "tcp");

            properties.put("dpv", String.valueOf(1));
            properties.put("n", localDevice.friendlyName);
            properties.put("u", localDevice.uuid);
            properties.put("t", String.valueOf(localDevice.deviceType));
            properties.put("at", localDevice.accountHint);
            properties.put("c", localDevice.category);
            properties.put("fy", localDevice.family);
            properties.put("pv", Integer.toString(localDevice.protocolVersion));
            String advertisementData = ProtocolRegistry.advertisementData(localDevice);
            if (advertisementData != null) {
                properties.put("ad", advertisementData);
            }

            properties.put("mv", String.valueOf(description.minVersion));
            properties.put("a", String.valueOf(description.accessLevel));
            properties.put("v", String.valueOf(description.version));
            properties.put("s", String.valueOf(description.security));
            properties.put("f", String.valueOf(description.flags));
            properties.put("sn", description.label);
            if (route != null) {
                properties.put("sp", String.valueOf(route.securePort));
                Log2.debug("AndroidMdnsUtil", "Secure port compiled from device :" + route.securePort, null);
            }

            // Drop properties with empty values.
            Iterator iterator = properties.entrySet().iterator();
            // Iterator.remove lets the map be pruned while it is being walked.
            while (iterator.hasNext()) {
                if (StringUtils.isEmpty((String) ((Map.Entry) iterator.next()).getValue())) {
                    iterator.remove();
                }
            }

            // Subtype stays null unless a StorageHolder is registered; when set, it is at most the
            // first 12 characters of a digest.
            ServiceRegistry registry = ServiceRegistry.getInstance();
            String subtype;
            if (registry.contains(StorageHolder.class)) {
                ((StorageHolder) ((CallbackWrapper) ((StorageHolder) registry.get(StorageHolder.class)).config.provider)
                        .delegate).getClass();
                if (!StringUtils.isEmpty(null)) {
                    String hash = HashUtil.digest(null);
                    int length = hash.length();
                    subtype = hash.substring(0, length > 12 ? 12 : length);
                } else {
                    subtype = null;
                }
            } else {
                subtype = null;
            }

            Object serviceInfoField = n0.u;
            // The fixed service type plus the instance and subtype fields go to n0.m, and the
            // property map goes to n0.w, for the record built with the inet port.
            HashMap nameType = n0.o("_amzn-wplay._tcp.local.");
            nameType.put(javax.jmdns.ServiceInfo.Fields.Instance, serviceName);
            nameType.put(javax.jmdns.ServiceInfo.Fields.Subtype, subtype);
            HashMap qualifiedNameMap = n0.m(nameType);
            byte[] text = n0.w(properties);
            n0 serviceInfo = new n0(qualifiedNameMap, port, 0, 0, false, text);

            try {
                if (false) {
                    throw (IOException) null;
                }
                // lastSnapshot and lastDescription change only after q0 returns, so a failed
                // registration makes the next call count as changed again.
                this.jmdnsService.q0(serviceInfo);
                this.lastSnapshot = snapshot;
                this.lastDescription = localDevice;
                Log2.info("JmdnsManager", "Successfully registered. Service Name: " + serviceInfo.d(), null);
            } catch (IOException e) {
                Log2.error("JmdnsManager", "Failed to register service", e);
            }
        }

        // Runs for every supported call that got past x0, including when the inet route was
        // missing.
        DiscoveryStore deviceSnapshotter = this.deviceSnapshotter;
        Device device = ProtocolRegistry.getLocalDevice();
        ArrayList services = deviceSnapshotter.getLocalServices();
        DiscoveryStore.saveServicesHash(device.uuid, services);
    }

    /**
     * The remove step and the add step fail independently, and each failure is logged. If removal
     * throws, the old type stays recorded until a successful add overwrites it.
     */
    public final void updateServiceListener() {
        try {
            String serviceType = this.registeredServiceType;
            if (serviceType != null) {
                this.jmdnsService.s0(serviceType, this.jmdns);
                this.registeredServiceType = null;
            }
        } catch (Exception e) {
            Log2.error("JmdnsManager", "failed removing service listener", e);
        }

        try {
            this.jmdnsService.r("_amzn-wplay._tcp.local.", this.jmdns, false);
            this.registeredServiceType = "_amzn-wplay._tcp.local.";
        } catch (Exception e) {
            Log2.error("JmdnsManager", "failed adding service listener", e);
        }

    }

    /**
     * Releases only a held lock and clears the field, so a repeated call does nothing.
     */
    public final void releaseMulticastLock() {
        WifiManager.MulticastLock lock = this.multicastLock;
        if (lock != null && lock.isHeld()) {
            WifiManager.MulticastLock heldLock = this.multicastLock;
            heldLock.release();
            this.multicastLock = null;
            Log2.info("JmdnsManager", "Multicast Lock released", null);
        }

    }
}
