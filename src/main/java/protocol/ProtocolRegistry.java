/*
 * Static helpers for the local WhisperLink identity, service descriptions, access checks, protocol
 * choice and registrar lookups. Local identity is read each call from the platform manager's
 * router device, and the registrar and device-manager descriptions are built fresh on every call.
 * Access is decided by masking a description's access bits with the level getAccessLevel gives a
 * device. Registrar lookups go through the platform manager's registrar and turn a TException into
 * null, and confirmResidence opens and always closes a connection to test reachability. Many
 * public methods are aliases that delegate to one implementation.
 */
package protocol;

import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TJSONProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransport;

import app.concurrent.Connection;
import app.platform.PlatformManager;
import core.ClientFactory;
import core.Device;
import core.Log2;
import core.ServiceDescription;
import core.ServiceQuery;
import core.StringUtils;
import core.Subscription;
import device.manager.RegistrarService;

/** WhisperLink's local identity, access rules, descriptions and registrar connections. */
public final class ProtocolRegistry {
    /**
     * Registrar and device-manager ids; isReservedServiceId also reserves "amzn.endpoint" and any
     * id starting with "wlink_cb".
     */
    public static final String REGISTRAR = "amzn.reg";
    public static final String DEVICE_MANAGER = "amzn.dmgr";
    /**
     * Marker compareDevices returns for a matching account hint; getAccessLevel compares against
     * it.
     */
    public static final int SAME_ACCOUNT = 1337;

    private static Device platformDevice() {
        // Every local-identity method reads through here, so each reflects the router device at
        // call time.
        return PlatformManager.getInstance().platformState.router;
    }

    /** A copy of the local device, with its routes. */
    public static Device getLocalDevice() {
        return new Device(platformDevice());
    }

    public static String getLocalDeviceUuid() {
        return platformDevice().uuid;
    }

    public static String getLocalUuid() {
        return getLocalDeviceUuid();
    }

    /** What this device's announced names contain. */
    public static String getLocalName() {
        return getLocalDeviceUuid();
    }

    /** The registrar's description, the one announced for this device. */
    public static ServiceDescription getLocalDescription() {
        // A new object on each call, so a caller changing it does not affect later callers.
        ServiceDescription d = new ServiceDescription(REGISTRAR, 3, (short) 1);
        return d;
    }

    public static ServiceDescription getSupportedDescription() {
        return getLocalDescription();
    }

    /** The device manager's description. */
    public static ServiceDescription getLocalServiceDescription() {
        return new ServiceDescription(DEVICE_MANAGER, 3, (short) 1);
    }

    public static ServiceDescription getServiceDescription() {
        return getLocalServiceDescription();
    }

    /** All services on the local device. */
    public static ServiceQuery getServiceQuery() {
        return new ServiceQuery(getLocalDevice(), null);
    }

    public static boolean isDefaultDescription(ServiceDescription d) {
        return d != null && REGISTRAR.equals(d.serviceId);
    }

    public static boolean isCallbackService(ServiceDescription d) {
        // Uses the same "wlink_cb" prefix that Conventions.needsShortening checks for callback
        // ids.
        return d != null && d.serviceId != null && d.serviceId.startsWith("wlink_cb");
    }

    public static boolean isReservedServiceId(String sid) {
        // Calling equals on the constants and checking the prefix only after a null test makes a
        // null sid give false.
        return REGISTRAR.equals(sid) || DEVICE_MANAGER.equals(sid) || "amzn.endpoint".equals(sid)
                || (sid != null && sid.startsWith("wlink_cb"));
    }

    public static boolean isLocalDevice(Device d) {
        // A device with no uuid never counts as local.
        return d != null && d.uuid != null && d.uuid.equals(getLocalDeviceUuid());
    }

    /** No device to reach remotely: none, no uuid, or this device. */
    public static boolean isEmptyDevice(Device d) {
        // A device whose uuid is null or empty counts as empty, as does the local device; a remote
        // device with any other uuid does not.
        return d == null || StringUtils.isEmpty(d.uuid) || isLocalDevice(d);
    }

    public static boolean isIgnored(Device d) {
        return isEmptyDevice(d);
    }

    public static boolean isNullOrEmpty(String s) {
        return StringUtils.isEmpty(s);
    }

    /** SAME_ACCOUNT when both devices carry the same account hint. */
    public static int compareDevices(Device a, Device b) {
        // Gives 0 when a has no hint, even if b's matches; a null hint on b fails equals and also
        // gives 0.
        if (a == null || b == null || StringUtils.isEmpty(a.accountHint)) return 0;
        return a.accountHint.equals(b.accountHint) ? SAME_ACCOUNT : 0;
    }

    /** Access bits a device has here: the local device or one of the same account all (3), others 1. */
    public static int getAccessLevel(Device device, Device local) {
        // Example: a description with access bits 2 gives 2 & 3 = 2, so it is open to the local or
        // same-account device, but 2 & 1 = 0 shuts out others.
        return isLocalDevice(device) || compareDevices(device, local) == SAME_ACCOUNT ? 3 : 1;
    }

    public static boolean isAccessible(ServiceDescription d, int level) {
        return d != null && (d.accessLevel & level) != 0;
    }

    public static boolean isServiceAccessible(ServiceDescription d, int level) {
        return isAccessible(d, level);
    }

    public static String validateLabel(String label, String tag) {
        // A null label passes; 128 characters pass and 129 throw. The label is returned unchanged.
        if (label != null && label.length() > 128) {
            throw new IllegalArgumentException(tag + ": label longer than 128 characters");
        }
        return label;
    }

    public static String advertisementData(Device d) {
        return null;
    }

    /** The device-type hint sent in connection headers. */
    public static String getDeviceExtras(Device d) {
        return d == null ? null : Integer.toString(d.deviceType);
    }

    public static boolean isSupportedProtocol(String name) {
        // Names match case-sensitively. createProtocol falls back to binary for anything else,
        // null included, so this is the only place unknown names are caught.
        return "bp".equals(name) || "cp".equals(name) || "jp".equals(name);
    }

    /** The protocol a connection header names: "cp" compact, "jp" JSON, else binary. */
    public static TProtocol createProtocol(String name, TTransport t) {
        if ("cp".equals(name)) return new TCompactProtocol(t);
        if ("jp".equals(name)) return new TJSONProtocol(t);
        return new TBinaryProtocol(t);
    }

    public static TProtocol createHandler(String name, TTransport t) {
        return createProtocol(name, t);
    }

    public static TProtocol createProtocolHandler(String name, TTransport t) {
        return createProtocol(name, t);
    }

    /** A connection to the local registrar, already connected (its client is the registrar). */
    public static Connection getRegistrarConnection() {
        // A connect failure is only logged; the same Connection is returned either way.
        Connection c = new Connection(getLocalDescription(), new ClientFactory(2));
        try {
            c.connect();
        } catch (TException e) {
            Log2.error("WhisperLinkUtil", "Cannot connect to the registrar", e);
        }
        return c;
    }

    public static Connection getConnection() {
        return getRegistrarConnection();
    }

    public static Connection getConnectionManager() {
        return getRegistrarConnection();
    }

    private static RegistrarService registrar() {
        return PlatformManager.getInstance2().getRegistrar();
    }

    public static Device findDeviceByUuid(String uuid) {
        try {
            // Any TException from the registrar becomes null.
            return registrar().getDevice(uuid);
        } catch (TException e) {
            return null;
        }
    }

    public static ServiceDescription findService(ServiceQuery q) {
        try {
            List l = registrar().getServicesForQuery(q);
            // Only the first match is returned, and an empty result gives null.
            return l.isEmpty() ? null : (ServiceDescription) l.get(0);
        } catch (TException e) {
            return null;
        }
    }

    /**
     * Checks that the device still answers on the channel: connects to its device manager there
     * within the timeout. True when the connection opens.
     */
    public static boolean confirmResidence(Device device, String channel, int timeoutMs) {
        // Targets the device manager on the remote device, since that service is expected wherever
        // the device runs.
        Connection c = new Connection(device, getLocalServiceDescription(), new ClientFactory(0));
        try {
            c.connectAndRecord(channel, timeoutMs, null);
            return true;
        } catch (TException e) {
            // Only TException counts as unreachable; other exceptions propagate, after the finally
            // block closes the connection.
            Log2.debug("WhisperLinkUtil", "Device " + describeBrief(device) + " not reachable on " + channel, null);
            return false;
        } finally {
            // Runs on success and failure alike, so the probe connection never stays open.
            c.close();
        }
    }

    public static String describeBrief(Device d) {
        return d == null ? "null" : d.uuid;
    }

    public static String describeDevice(Device d) {
        // Produces "name(uuid)"; missing fields print as "null" inside that form.
        return d == null ? "null" : d.friendlyName + "(" + d.uuid + ")";
    }

    public static String deviceLabel(Device d) {
        return describeDevice(d);
    }

    public static String deviceToString(Device d) {
        return String.valueOf(d);
    }

    public static String describe(Object o) {
        // Picks a format by runtime type; anything else, null included, goes through
        // String.valueOf.
        if (o instanceof Device) return describeDevice((Device) o);
        if (o instanceof Subscription) return subscriptionToString((Subscription) o);
        return String.valueOf(o);
    }

    public static String subscriptionToString(Subscription s) {
        // Produces "[name(uuid), serviceId]", with "null" for the id when the subscription has no
        // description.
        return s == null ? "null" : "[" + describeDevice(s.device) + ", " + (s.description == null ? null : s.description.serviceId) + "]";
    }
}
