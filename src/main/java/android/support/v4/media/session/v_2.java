/*
 * Holds the state for whichever role its constructor picked in the shared slots c, d, e and f, and
 * each group of methods reads only the slots its role filled. The device table merges discovery
 * results into per-uuid entries and returns copied devices and service lists. The callback cache
 * keeps two maps in step under a read-write lock: service id to subscription, and subscription to
 * its callback data. As a ResponseCallback, the service-removed role forwards a removal to the
 * connected listener or logs the failure code.
 */
package android.support.v4.media.session;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransport;

import app.concurrent.Connection;
import app.concurrent.ResponseCallback;
import core.ClientFactory;
import core.Device;
import core.DeviceServicePair;
import core.Log2;
import core.RegistrarListener;
import core.Route;
import core.ServiceDescription;
import core.Subscription;
import device.manager.CallbackData;
import device.manager.DiscoveryService;
import device.manager.MergeResult;
import device.manager.RegistrarService;
import device.manager.ServiceEntry2;
import net.ConnectionException;

/**
 * R8 merged several WhisperLink helpers here; the constructor picks the role:
 * (channel, transport) a found transport; (route, context) the Wi-Fi SSID of a route;
 * (Object) the endpoint-discovery device table; (Class[]) the callback connection cache;
 * (registrar, device, entry, 18) the service-removed callback; () a transport context builder:
 * backend name (R), priority (S) and extras (e); o() finishes it.
 */
public class v_2 implements ResponseCallback {
    /**
     * Route for kind 1, the supported classes for kind 4, the registrar for the service-removed
     * role.
     */
    public Object c;
    /**
     * Transport, SSID, device table, read-write lock or removed device, depending on the role.
     */
    public Object d;
    /**
     * Channel, the device table's inner lock, the id-to-subscription map, or the removed service
     * entry.
     */
    public Object e;
    /**
     * The device table's outer lock, or the subscription-to-data map.
     */
    public Object f;
    /**
     * 1 for the SSID role, 3 for the device table, 4 for the callback cache, the passed value for
     * service removal, and 0 otherwise.
     */
    public int kind;
    public String backendName;
    public transport.Priority priority;

    /**
     * Builder start: backendName and priority stay null until R and S set them.
     */
    public v_2() {
    }

    public v_2 R(String backendName) {
        this.backendName = backendName;
        return this;
    }

    public v_2 S(transport.Priority priority) {
        this.priority = priority;
        return this;
    }

    /**
     * Throws if either property is unset, and the message always names both. For example, R("x")
     * without S fails here.
     */
    public v_2 o() {
        if (backendName == null || priority == null) {
            throw new IllegalStateException("Missing required properties: backendName priority");
        }
        return this;
    }

    public v_2(String channel, TTransport transport) {
        e = channel;
        d = transport;
    }

    public v_2(Route route, Context context) {
        kind = 1;
        // getSystemService can return null, in which case the SSID is left null.
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        // Android reports the SSID wrapped in double quotes, so "\"Home\"" is stored as Home.
        d = ssid == null ? null : ssid.replace("\"", "");
        c = route;
    }

    public v_2(Object unused) {
        kind = 3;
        d = new HashMap<String, DeviceServicePair>();
        // Two separate locks: K takes f and then e, while M and z take only e.
        e = new Object();
        f = new Object();
    }

    /**
     * Both maps are guarded by the read-write lock in d.
     */
    public v_2(Class[] supported) {
        kind = 4;
        c = supported;
        d = new ReentrantReadWriteLock();
        e = new HashMap<String, Subscription>();
        f = new HashMap<Subscription, CallbackData>();
    }

    public v_2(RegistrarService registrar, Device device, ServiceEntry2 entry, int kind) {
        this.kind = kind;
        c = registrar;
        d = device;
        e = entry;
    }

    /** The SSID, for logs. */
    public String C() {
        return (String) d;
    }

    // ---- device table ----

    private Map<String, DeviceServicePair> table() {
        return (Map<String, DeviceServicePair>) d;
    }

    /**
     * Returns a new Device and a new list, so callers cannot change the table. The list holds the
     * same ServiceDescription objects.
     */
    public static DeviceServicePair s(DeviceServicePair entry) {
        return new DeviceServicePair(new Device(entry.device), new ArrayList(entry.services));
    }

    /** Merges found device services; returns what changed, one result per changed device. */
    public ArrayList<MergeResult> K(DiscoveryService explorer, ArrayList<DeviceServicePair> pairs) {
        ArrayList<MergeResult> results = new ArrayList<>();
        // Holding f around e serialises merges, while readers that take only e wait just for the
        // table update.
        synchronized (f) {
            synchronized (e) {
                for (DeviceServicePair pair : pairs) {
                    MergeResult r = new MergeResult();
                    DeviceServicePair entry = table().get(pair.device.uuid);
                    if (entry == null) {
                        // A first sighting stores a copy of the device with an empty service list.
                        // It also makes sure routes is a map so the puts below work, and marks the
                        // device changed.
                        entry = new DeviceServicePair(new Device(pair.device), new ArrayList());
                        if (entry.device.routes == null) entry.device.routes = new HashMap();
                        table().put(pair.device.uuid, entry);
                        r.deviceChanged = true;
                    }
                    if (pair.device.routes != null) {
                        for (Object o : pair.device.routes.entrySet()) {
                            Map.Entry route = (Map.Entry) o;
                            // put returns the previous value. A new route gives null and a
                            // replaced one gives a different value; both count as changed. A route
                            // re-sent unchanged does not.
                            if (!route.getValue().equals(entry.device.routes.put(route.getKey(), route.getValue()))) {
                                MergeResult.addChangedRoute(r, (String) route.getKey());
                            }
                        }
                    }
                    for (Object o : pair.services) {
                        ServiceDescription svc = (ServiceDescription) o;
                        ServiceDescription old = null;
                        // Linear scan over the known services; if two share the id, the last one
                        // matches.
                        for (Object known : entry.services) {
                            if (((ServiceDescription) known).serviceId.equals(svc.serviceId)) old = (ServiceDescription) known;
                        }
                        // Unknown services are appended and reported as found. Different ones
                        // replace the old entry at the same index and are reported as changed.
                        // Services missing from pair stay in the table, because this merge never
                        // removes any.
                        if (old == null) {
                            entry.services.add(svc);
                            if (r.servicesFound == null) r.servicesFound = new HashMap();
                            r.servicesFound.put(svc.serviceId, svc);
                        } else if (!old.equals(svc)) {
                            entry.services.set(entry.services.indexOf(old), svc);
                            if (r.servicesChanged == null) r.servicesChanged = new HashMap();
                            r.servicesChanged.put(svc.serviceId, svc);
                        }
                    }
                    // A device seen again with identical routes and services adds no result.
                    if (r.deviceChanged || r.routesChanged != null || r.servicesFound != null || r.servicesChanged != null) {
                        r.deviceServices = s(entry);
                        results.add(r);
                    }
                }
            }
        }
        return results;
    }

    /** Every known device again, marked changed, so filters are re-evaluated. */
    public ArrayList<MergeResult> M() {
        // Gives one changed result per stored device, even when nothing differs.
        ArrayList<MergeResult> results = new ArrayList<>();
        synchronized (e) {
            for (DeviceServicePair entry : table().values()) {
                MergeResult r = new MergeResult();
                r.deviceChanged = true;
                r.deviceServices = s(entry);
                results.add(r);
            }
        }
        return results;
    }

    /** Devices offering the service, each with just that service. */
    public ArrayList<DeviceServicePair> z(String sid) {
        ArrayList<DeviceServicePair> out = new ArrayList<>();
        // One pair per matching service entry, so a device that lists the id twice appears twice.
        synchronized (e) {
            for (DeviceServicePair entry : table().values()) {
                for (Object o : entry.services) {
                    if (sid.equals(((ServiceDescription) o).serviceId)) {
                        out.add(new DeviceServicePair(new Device(entry.device), new ArrayList(Collections.singletonList(o))));
                    }
                }
            }
        }
        return out;
    }

    // ---- callback cache ----

    private ReentrantReadWriteLock lock() {
        return (ReentrantReadWriteLock) d;
    }

    private Map<String, Subscription> ids() {
        return (Map<String, Subscription>) e;
    }

    private Map<Subscription, CallbackData> callbacks() {
        return (Map<Subscription, CallbackData>) f;
    }

    /**
     * Rejects a subscription without a service id before locking.
     */
    public void l(Subscription sub, Object owner, Class clientClass) {
        if (sub == null || sub.description == null || sub.description.serviceId == null) {
            throw new IllegalArgumentException("Callback has no description");
        }
        lock().writeLock().lock();
        try {
            // A later subscription with the same service id replaces the id mapping.
            ids().put(sub.description.serviceId, sub);
            // If the subscription is already cached, its existing data and client class are kept.
            if (!callbacks().containsKey(sub)) callbacks().put(sub, new CallbackData(sub, clientClass));
        } finally {
            lock().writeLock().unlock();
        }
    }

    /**
     * Needs a description but not a service id. Both maps drop the entry under the write lock.
     */
    public void P(Subscription sub) {
        if (sub == null || sub.description == null) throw new IllegalArgumentException("Callback has no description");
        lock().writeLock().lock();
        try {
            callbacks().remove(sub);
            ids().remove(sub.description.serviceId);
        } finally {
            lock().writeLock().unlock();
        }
    }

    /** Drops every callback. */
    public void r() {
        lock().writeLock().lock();
        try {
            ids().clear();
            callbacks().clear();
        } finally {
            lock().writeLock().unlock();
        }
    }

    public void O(String callbackId) {
        // Removes by id, then drops that subscription's data; an unknown id changes nothing.
        Subscription sub = ids().remove(callbackId);
        if (sub != null) callbacks().remove(sub);
    }

    public Set y() {
        lock().readLock().lock();
        try {
            // Returns a copy, so the caller can iterate after the read lock is released.
            return new HashSet(callbacks().keySet());
        } finally {
            lock().readLock().unlock();
        }
    }

    public CallbackData x(Subscription sub) {
        lock().readLock().lock();
        try {
            // Null when the subscription was never added or has been removed.
            return callbacks().get(sub);
        } finally {
            lock().readLock().unlock();
        }
    }

    public void H(Subscription sub, ResponseCallback callback) {
        CallbackData data = x(sub);
        // For an unknown subscription nothing runs and the callback is never called. Otherwise the
        // connection happens on the subscription's own executor.
        if (data != null) data.executor.execute(() -> invoke(sub, callback));
    }

    /** Connects to the callback service and hands its client to the callback. */
    public void invoke(Subscription sub, ResponseCallback callback) {
        // Every exit goes through the finally block, so the connection is always closed.
        Connection conn = new Connection(sub, new ClientFactory(1));
        try {
            callback.onResponse(conn.connect());
        } catch (ConnectionException ex) {
            // Connection failures report their own type as the result code; other Thrift or
            // runtime errors are logged and reported as -1.
            callback.onResultCode(ex.type);
        } catch (TException | RuntimeException ex) {
            Log2.warning("CallbackConnectionCache", "Callback failed: " + sub, ex);
            callback.onResultCode(-1);
        } finally {
            conn.close();
        }
    }

    // ---- service-removed callback ----

    @Override
    public void onResponse(Object client) throws TException {
        // The client is taken to be a RegistrarListener and is told which device lost the stored
        // entry's service.
        ServiceEntry2 entry = (ServiceEntry2) e;
        ((RegistrarListener) client).onServiceRemoved((Device) d, entry.description, null);
    }

    @Override
    public void onResultCode(int code) {
        // Only logs the code, so a failed removal notice is not retried.
        Log2.logError("RegistrarService", "Failed to connect to service removed callback: " + code, null);
    }
}
