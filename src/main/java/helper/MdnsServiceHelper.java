/*
 * Turns a resolved mDNS service into a Device with one "inet" route and a ServiceDescription,
 * stores the device by uuid in deviceMap and reports both to the explorer listener. resolved finds
 * the record for the service name in recordStore, or else parses it from the name. It then waits
 * for jmdns to supply TXT properties and reads the device and service fields from their keys.
 * findDevice reads the same map under the same lock.
 */
package helper;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.util.HashMap;
import java.util.Map;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceInfo;

import app.dns.TxtRecordMap;
import app.jmdns.MdnsRecord;
import app.jmdns.MdnsRecordStore;
import app.jmdns.JmdnsServiceManager;
import app.jmdns.ServiceTracker;
import app.platform.PlatformManager;
import core.Device;
import core.Route;
import core.ServiceDescription;
import device.manager.DiscoveryService;
import device.manager.DiscoveryStore;
import device.manager.ExplorerListener;
import worker.WorkerPool;

/** The mDNS explorer's state, and the step that turns a resolved service into a Device and its service. */
public final class MdnsServiceHelper {
    public final Object configuration;
    public final Object jmdnsManager;
    public final Object listener;
    /**
     * resolved looks here first, by full service name, and parses the name only when this store
     * has no record.
     */
    public final Object recordStore = new MdnsRecordStore();
    public final Object tracker = new ServiceTracker();
    public final Object cache = new HashMap();
    /**
     * Keyed by device uuid; both methods synchronize on this map before reading or writing it.
     */
    public final Object deviceMap = new HashMap();
    public final Object deviceStore;

    public MdnsServiceHelper(DiscoveryService configuration, WorkerPool jmdnsManager, ExplorerListener listener) {
        this.configuration = configuration;
        this.jmdnsManager = jmdnsManager;
        this.listener = listener;
        // Read once at construction, so PlatformManager must already have a registrar when this
        // helper is built.
        this.deviceStore = PlatformManager.getInstance2().getRegistrar().deviceStore;
    }

    /** The device already known under the service name's uuid, if any. */
    public Device findDevice(String serviceName) {
        MdnsRecord r = MdnsRecord.parse(serviceName);
        // Here an unparsable name throws, while resolved simply returns for the same case.
        if (r == null) throw new IllegalArgumentException("Not a WhisperLink service name: " + serviceName);
        synchronized (deviceMap) {
            return (Device) ((Map) deviceMap).get(r.uuid);
        }
    }

    /** A resolved service: its device (uuid, name, type, inet route) is found, then its service added. */
    public void resolved(String serviceName, ServiceInfo info) {
        MdnsRecord record = ((MdnsRecordStore) recordStore).find(serviceName);
        if (record == null) record = MdnsRecord.parse(serviceName);
        if (record == null) return;
        // jmdns can report a name resolved before its TXT record arrives, and the listener drops later
        // events for that name, so the TXT is read from jmdns' cache, waiting up to 3 s for it.
        JmDNS jmdns = ((JmdnsServiceManager) ((WorkerPool) jmdnsManager).serviceManager).jmdnsService.jmdns;
        // The loop ends as soon as info has any property name. The first round skips the sleep,
        // and each later round sleeps 100 ms before a cache lookup that may wait another 100 ms.
        for (int i = 0; i < 30 && !info.getPropertyNames().hasMoreElements(); i++) {
            try {
                if (i > 0) Thread.sleep(100);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and carries on with whatever info already holds.
                Thread.currentThread().interrupt();
                break;
            }
            ServiceInfo cached = jmdns.getServiceInfo(info.getType(), info.getName(), 100);
            // A null lookup keeps the previous info, so the loop can still end with no TXT
            // properties.
            if (cached != null) info = cached;
        }
        HashMap txt = new TxtRecordMap(info, record).entries;
        Device device = new Device();
        device.uuid = record.uuid;
        device.friendlyName = (String) txt.get("n");
        // The second argument is the value used in place of the TXT entry, here 0.
        device.setDeviceType(TxtRecordMap.parseIntOrDefault((String) txt.get("t"), 0));
        device.family = (String) txt.get("fy");
        device.protocolVersion = TxtRecordMap.parseIntOrDefault((String) txt.get("pv"), 0);
        Route route = new Route();
        route.init();
        // Only the last address of each family is kept, because each one overwrites the previous.
        for (Inet4Address a : info.getInet4Addresses()) route.ipv4 = a.getHostAddress();
        for (Inet6Address a : info.getInet6Addresses()) route.ipv6 = a.getHostAddress();
        route.port = info.getPort();
        // The secure port falls back to -1, not 0.
        route.securePort = TxtRecordMap.parseIntOrDefault((String) txt.get("sp"), -1);
        device.routes = new HashMap();
        device.routes.put("inet", route);
        ServiceDescription d = new ServiceDescription(record.sid, TxtRecordMap.parseIntOrDefault((String) txt.get("a"), 0),
                (short) TxtRecordMap.parseIntOrDefault((String) txt.get("v"), 0));
        d.security = TxtRecordMap.parseIntOrDefault((String) txt.get("s"), 0);
        d.flags = TxtRecordMap.parseIntOrDefault((String) txt.get("f"), 0);
        d.minVersion = (short) TxtRecordMap.parseIntOrDefault((String) txt.get("mv"), 0);
        synchronized (record) {
            record.resolved = true;
        }
        synchronized (deviceMap) {
            ((Map) deviceMap).put(device.uuid, device);
        }
        ExplorerListener l = (ExplorerListener) listener;
        if (l != null) {
            // The device is reported before its service, so the listener already knows the device
            // when the service arrives.
            l.onDeviceFound((DiscoveryService) configuration, device);
            l.onServiceAdded((DiscoveryService) configuration, d, device);
        }
    }
}
