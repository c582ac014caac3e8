/*
 * Keeps an in-memory map from device UUID to a record of that device and its services, seeded with
 * the local device when the store is built, and schedules a purge task every 12 hours. Services
 * are added, looked up and removed per device under the store's own lock, and the record's lock is
 * taken as well whenever its service map is read or changed. Remote devices are returned only when
 * their record has an enabled explorer, while the local device always comes straight from the
 * protocol registry. Static helpers filter a service list by access level, hash a sorted list into
 * a short string, and save that hash with the serialized list into a SQLite table.
 */
package device.manager;

import android.content.ContentValues;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteFullException;

import app.compare.IndexedComparator;
import app.concurrent.EncryptionUtil;
import app.concurrent.ThreadUtils;
import app.concurrent.ThriftSerializer;
import app.concurrent.TimedRunnable;
import core.Device;
import core.Log2;
import core.ServiceDescription;
import core.StringUtils;
import app.platform.HashServicesFeature;
import app.platform.Platform;
import protocol.ProtocolRegistry;
import org.apache.thrift.TException;
import app.runtime.PlatformManager;
import database.HashServicesDatabase;
import dispatch.DispatchRunnable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class DiscoveryStore
{
    public static final IndexedComparator comparator;
    /**
     * Keyed by device UUID, with room for 300 entries before resizing; the local device's entry is
     * put in by the constructor and getLocalServices depends on it being there.
     */
    public final HashMap<String, DeviceServicesRecord> devices;
    
    static {
        comparator = new IndexedComparator(4);
    }
    
    public DiscoveryStore() {
        this.devices = new HashMap<String, DeviceServicesRecord>(300);
        // The local record is built with no initial service; its services are added later through
        // addService under the same UUID key.
        this.devices.put(ProtocolRegistry.getLocalDeviceUuid(), new DeviceServicesRecord(null, ProtocolRegistry.getLocalDevice()));
        final DispatchRunnable purgeTask = new DispatchRunnable(this, 11);
        // 43,200,000 ms is 12 hours; it serves as the TimedRunnable limits, the first delay and
        // the fixed delay between the end of one purge and the start of the next.
        final long n = 43200000L;
        ThreadUtils.mainThreadScheduler.scheduleWithFixedDelay(new TimedRunnable(n, n, purgeTask, "WHISPERLINK_MAIN_THREAD_TASK_TIME_TO_RUN_", "DiscoveryStore_purge"), n, n, TimeUnit.MILLISECONDS);
    }
    
    public final synchronized void addService(final ServiceDescription serviceDescription, final Device device) {
        final String d = device.uuid;
        // A service with an empty id is logged and dropped before the map is touched, so no record
        // is created for its device.
        if (StringUtils.isEmpty(serviceDescription.serviceId)) {
            final StringBuilder sb = new StringBuilder();
            sb.append("Empty service id from ");
            sb.append(d);
            sb.append(" is not supported");
            Log2.warn("DiscoveryStore", sb.toString(), null);
            return;
        }
        // A known device merges the service into its existing record; an unknown device gets a new
        // record that starts with this service.
        if (this.devices.containsKey(d)) {
            this.devices.get(d).addService(serviceDescription);
        }
        else {
            final DeviceServicesRecord deviceServicesRecord = new DeviceServicesRecord(serviceDescription, device);
            this.devices.put(d, deviceServicesRecord);
        }
    }
    
    /**
     * A null list gives null, not an empty list. The access level is computed once, for the given
     * device against the local device, and every service is tested against it; the result is a new
     * list, and the input is not changed.
     */
    public static ArrayList<ServiceDescription> filterServices(final Device device, final List<ServiceDescription> list) {
        if (list == null) {
            return null;
        }
        final ArrayList<ServiceDescription> list2 = new ArrayList<ServiceDescription>();
        final int t = ProtocolRegistry.getAccessLevel(device, ProtocolRegistry.getLocalDevice());
        for (final ServiceDescription serviceDescription : list) {
            if (ProtocolRegistry.isServiceAccessible(serviceDescription, t)) {
                list2.add(serviceDescription);
            }
        }
        return list2;
    }
    
    /**
     * A null or empty list is hashed as an empty string and returned in full. Otherwise the
     * caller's list is sorted in place, so the same services in any order give the same toString
     * and the same hash. The hash is then cut to at most 10 characters, e.g. a 40-character result
     * becomes its first 10, and a 6-character one stays whole.
     */
    public static String computeServicesHash(final List<ServiceDescription> list) {
        if (list != null) {
            if (list.isEmpty()) {
                return EncryptionUtil.hmacOrRandom("");
            }
            Collections.sort(list, DiscoveryStore.comparator);
            final String hmacOrRandom = EncryptionUtil.hmacOrRandom(list.toString());
            final int length = hmacOrRandom.length();
            int n;
            if (length > 10) {
                n = 10;
            }
            else {
                n = length;
            }
            return hmacOrRandom.substring(0, n);
        }
        return EncryptionUtil.hmacOrRandom("");
    }
    
    /**
     * The local UUID always maps to the registry's local device. A remote entry yields a device
     * only when its record has an enabled explorer, and then getDevice is called with true.
     */
    public final synchronized Device getDeviceFromEntry(final Map.Entry<String, DeviceServicesRecord> entry) {
        if (entry == null) {
            return null;
        }
        final String s = entry.getKey();
        final DeviceServicesRecord deviceServicesRecord = entry.getValue();
        if (!StringUtils.isEmpty(s) && deviceServicesRecord != null) {
            if (ProtocolRegistry.getLocalDeviceUuid().equals(s)) {
                return ProtocolRegistry.getLocalDevice();
            }
            if (deviceServicesRecord.hasEnabledExplorer()) {
                return deviceServicesRecord.getDevice(true);
            }
            return null;
        }
        else {
            return null;
        }
    }
    
    public final synchronized boolean removeService(final String s, final String s2) {
        // The store lock is taken first and then the record's lock, in the same order as
        // getService. The result is true only when the service id was present and removed.
        final DeviceServicesRecord deviceEntry = this.getDeviceEntry(s);
        if (deviceEntry == null) {
            return false;
        }
        boolean removed;
        synchronized (deviceEntry) {
            if (deviceEntry.services.containsKey(s2)) {
                deviceEntry.services.remove(s2);
                removed = true;
            }
            else {
                removed = false;
            }
        }
        return removed;
    }
    
    public static void saveServicesHash(final String s, final List<ServiceDescription> list) {
        // Nothing is saved for a null or empty list, so computeServicesHash's empty-list branch is
        // never reached from here.
        if (list == null || list.isEmpty()) {
            Log2.warn("DiscoveryStore", "services is in valid, don't save to database", null);
            return;
        }
        final String computeServicesHash = computeServicesHash(list);
        if (StringUtils.isEmpty(computeServicesHash)) {
            Log2.error("DiscoveryStore", "services are not empty, but snapshot hash is empty", null);
            return;
        }
        Log2.debug("DiscoveryStore", String.format("Adding hash %s for services from device %s", computeServicesHash, s), null);
        final Platform platform = PlatformManager.getPlatform();
        // -1 marks failure and stays unchanged when the platform is null, the database is missing,
        // serialization fails, or the arguments are invalid, so each of those paths ends in the
        // error log at the bottom.
        long n2 = -1L;
        if (platform != null) {
            final HashServicesDatabase h = ((HashServicesFeature) platform.getFeature(HashServicesFeature.class)).provider.database;
            if (h != null) {
                byte[] encode = null;
                boolean serialized = true;
                try {
                    encode = ThriftSerializer.encode(list);
                }
                catch (TException ex) {
                    Log2.error("AndroidHashServicesProvider", "Failed to serialize services", ex);
                    serialized = false;
                }
                if (serialized) {
                    final SQLiteDatabase c = h.writableDatabase;
                    if (c != null && !StringUtils.isEmpty(computeServicesHash) && encode != null) {
                        final ContentValues contentValues = new ContentValues();
                        contentValues.put("hash", computeServicesHash);
                        contentValues.put("services", encode);
                        try {
                            // Conflict mode 3 is Android's CONFLICT_FAIL, so inserting a hash that
                            // already exists throws SQLiteConstraintException rather than
                            // replacing the row.
                            n2 = c.insertWithOnConflict("hashservices", null, contentValues, 3);
                        }
                        catch (SQLiteFullException ex) {
                            Log2.error("AndroidHashServicesProvider", "Database is full, drop all the tables and recreate again", null);
                            // When the database is full, the table is dropped, recreated through
                            // onCreate, and the insert is tried once more; an exception from that
                            // retry is not caught here.
                            c.execSQL("DROP TABLE IF EXISTS hashservices");
                            h.onCreate(c);
                            n2 = c.insertWithOnConflict("hashservices", null, contentValues, 3);
                        }
                        catch (SQLiteConstraintException ex) {
                            Log2.info("AndroidHashServicesProvider", "Insertion conflict hit, ignore. hash=" + computeServicesHash, null);
                            // -2 marks a duplicate hash, so it is told apart from failure and
                            // skips the final error log.
                            n2 = -2L;
                        }
                        catch (Exception ex) {
                            Log2.error("AndroidHashServicesProvider", "Unknown SQLite database exception", ex);
                            n2 = -1L;
                        }
                    }
                    else {
                        Log2.error("AndroidHashServicesProvider", "Fail to add one entry, invalid arguments", null);
                    }
                }
            }
            else {
                Log2.debug("DiscoveryStore", "hash service provider doesn't exist", null);
            }
        }
        if (n2 == -1L) {
            Log2.error("DiscoveryStore", "Fail to save hash services pair into database", null);
        }
    }
    
    /**
     * With b true, a remote device is returned only if its record has an enabled explorer, and
     * null otherwise; with b false, it is returned whatever the explorer state. An empty UUID
     * gives null, and the local UUID gives the local device.
     */
    public final synchronized Device getDeviceInfo(final String s, final boolean b) {
        Device device = null;
        if (StringUtils.isEmpty(s)) {
            device = null;
        }
        else if (s.equals(ProtocolRegistry.getLocalDeviceUuid())) {
            device = ProtocolRegistry.getLocalDevice();
        }
        else {
            final DeviceServicesRecord deviceEntry = this.getDeviceEntry(s);
            if (deviceEntry == null) {
                return null;
            }
            if ((b && deviceEntry.hasEnabledExplorer()) || !b) {
                device = deviceEntry.getDevice(b);
            }
        }
        return device;
    }
    
    public final synchronized DeviceServicesRecord getDeviceEntry(final String s) {
        return this.devices.get(s);
    }
    
    public final synchronized ServiceDescription getService(final String s, final String s2) {
        ServiceDescription serviceDescription = null;
        final DeviceServicesRecord deviceEntry = this.getDeviceEntry(s);
        // Gives null when the device is unknown, when its explorer is not enabled, or when it has
        // no service with that id.
        if (deviceEntry != null && deviceEntry.hasEnabledExplorer()) {
            synchronized (deviceEntry) {
                serviceDescription = (ServiceDescription) deviceEntry.services.get(s2);
                return serviceDescription;
            }
        }
        return serviceDescription;
    }
    
    public final synchronized ArrayList<ServiceDescription> getLocalServices() {
        // Relies on the local entry added in the constructor; without it, this call would throw
        // NullPointerException.
        return this.getDeviceEntry(ProtocolRegistry.getLocalDeviceUuid()).getAllServices();
    }
    
    public final synchronized List<ServiceDescription> getServices(final String s) {
        final DeviceServicesRecord deviceEntry = this.getDeviceEntry(s);
        if (deviceEntry != null) {
            return deviceEntry.getAllServices();
        }
        // An unknown device gives an immutable empty list rather than null.
        return Collections.emptyList();
    }
}
