/*
 * Acts as a registrar that tracks local and discovered devices and services, answers remote calls
 * about them (raising Thrift TException on failure) and passes discovery control to a
 * DiscoveryManager2 and its explorers. Registrations go through storeRegistration into
 * serviceRegistrations. Discovered devices and the local services live in the DiscoveryStore held
 * by deviceStore, which most queries read while holding that store's monitor. Listener
 * subscriptions are kept in callbackConnections, and change notices are sent to them while this
 * object's monitor is held. reset must run before announceDiscoveryRecords has any effect, and
 * stop clears the registrations and stops the worker pool.
 */
package device.manager;

import protocol.ProtocolRegistry;
import processor.ProcessorCallback;
import app.concurrent.DeviceRequest;
import worker.WorkerPool;

import tasks.Task2;


import android.support.v4.media.session.v_2;

import app.concurrent.TimerEvent;
import app.concurrent.ResponseCallback;
import app.concurrent.ThreadUtils;

import app.platform.PlatformManager;
import app.platform.ServiceHandlerBase;

import app.platform2.MultiRoleAdapter;

import app.viewmodel.extras.NullClientTransport;
import app.viewmodel.extras.TransportFactory;
import app.viewmodel.extras.TransportServer;
import app.viewmodel.extras.WhisperLinkTransport;

import prefs.PreferenceHelper;

import device.verify.DeviceFoundVerifier;
import device.verify.DeviceLostVerifier;
import device.verify.DeviceVerifierHub;

import discovery.DiscoveryManager2;

import org.apache.thrift.TProcessor;
import org.apache.thrift.TException;

import org.apache.thrift.transport.TTransport;


import transport.worker.WPServer;

import core.Device;
import core.DeviceLookup;
import core.DeviceServicePair;
import core.ExporterFlags;
import core.Log2;
import core.RegistrarInterface;
import core.ServiceDescription;
import core.ServiceQuery;
import core.StringUtils;
import core.Subscription;

import device.manager.ServiceEntry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReadWriteLock;

/**
 * Implements a registrar service as an aggregate of a number of discovery explorers like mDNS, etc.
 */
public final class RegistrarService extends ServiceHandlerBase implements RegistrarInterface {


    private static final String REGISTRAR_DATASTORE_TAG = "RegistrarStore";

    private static final String REGISTRAR_TAG = "RegistrarService";

    /**
     * Service id given to defaultDescription, which createStore returns.
     */
    private static final String WHISPERLINK_SERVICE = "amzn.reg";

    /**
     * Prefix and separator of the generated callback ids; createSubscription shows a worked
     * example.
     */
    private static final String WHISPERLINK_CALLBACK = "wlink_cb";

    private static final String CALLBACK_DELIMITER = "_";

    /**
     * Size handed to the WorkerPool created in the field initializer below.
     */
    private static final int WORKER_POOL_COUNT = 3;

    /* Channels on which "amzn.aiv" callbacks are not delivered */
    private static final HashSet systemChannels;

    static {
        // Filled once when the class loads and only read afterwards, by isCallbackAllowed.
        systemChannels = new HashSet();
        systemChannels.add("inet");
        systemChannels.add("cloud");
    }

    /**
     * Static, so all instances share it: createSubscription holds it while bumping
     * callbackCounter, and addListener passes it to callbackConnections.
     */
    private static final MultiRoleAdapter stateLock = new MultiRoleAdapter(1);

    // Services parsed from whisperplay.xml, by service id
    public final ConcurrentHashMap whisperPlayServices;

    /**
     * Static, so callback ids stay distinct across instances; every read-and-increment happens
     * under stateLock, because volatile alone does not make ++ atomic.
     */
    private static volatile long callbackCounter = 0;

    public final WorkerPool workerPool = new WorkerPool(WORKER_POOL_COUNT);

    /**
     * Holds discovered devices with their services, plus the local services; several methods lock
     * on this object before walking its devices map.
     */
    public final DiscoveryStore deviceStore = new DiscoveryStore();

    public final ConcurrentHashMap callbackServices;

    /* In-memory cache of system services */
    public final ConcurrentHashMap systemServiceNames;

    /* Services registered by clients, by service id */
    public final ConcurrentHashMap pendingServices;

    /* Registrations (description, channels, app id), by service id */
    public final ConcurrentHashMap serviceRegistrations;

    /**
     * A plain HashSet, so deregisterService locks on it before changing it.
     */
    private final HashSet ignoredServices;

    /**
     * Created in the constructor from getSupportedClasses; the listener, notification and cleanup
     * methods below all go through it.
     */
    public final v_2 callbackConnections;

    /**
     * Built after callbackConnections and before discoveryManager, because each constructor takes
     * the object built just before it.
     */
    public final EndpointDiscoveryService callbackHelper;

    public final DiscoveryManager2 discoveryManager;

    public final UpdateTracker updateTracker = new UpdateTracker();

    /**
     * Set by reset and cleared by stop; announceDiscoveryRecords reads it while holding this
     * object's monitor.
     */
    private boolean announcing;

    /**
     * Both descriptions are filled by the static block near the end of the class.
     */
    private static ServiceDescription templateDescription;
    public static ServiceDescription defaultDescription;

    /**
     * Drops both the registration record and the store's copy of the service under the local
     * device's uuid; removeSubscription and cleanupConsumer both come through here.
     */
    public final void removeCallback(String callbackId) {
        serviceRegistrations.remove(callbackId);
        deviceStore.removeService(ProtocolRegistry.getLocalUuid(), callbackId);
    }

    /**
     * Acts on a device reported by an incoming connection only when it has a uuid and exactly one
     * route. A null device, a missing uuid, no routes or several routes each record their own
     * counter metric and are logged, and nothing further happens.
     */
    public final void handleConnectionDevice(Device device, String sourceExplorer) {
        DiscoveryManager2 manager = discoveryManager;
        TimerEvent counter = TimerEvent.COUNTER;
        DiscoveryService explorer = null;
        boolean hasSingleRoute;
        if (device == null) {
            Log2.recordMetric("DEVICE_FROM_CONNECTION_NULL", counter, 1.0);
            Log2.warning("DiscoveryManager", "Remote device is null", null);
            hasSingleRoute = false;
        }
        else if (device.uuid == null) {
            Log2.recordMetric("DEVICE_FROM_CONNECTION_NO_UUID", counter, 1.0);
            Log2.warning("DiscoveryManager", "Remote device has no UUID", null);
            hasSingleRoute = false;
        }
        else if (device.getRoutesSize() == 0) {
            Log2.recordMetric("DEVICE_FROM_CONNECTION_NO_ROUTES", counter, 1.0);
            Log2.warning("DiscoveryManager", "Remote device has no routes :" + device.uuid, null);
            hasSingleRoute = false;
        }
        else if (device.getRoutesSize() == 1) {
            hasSingleRoute = true;
        }
        else {
            Log2.recordMetric("DEVICE_FROM_CONNECTION_MULTIPLE_ROUTES", counter, 1.0);
            Log2.warning("DiscoveryManager", "Remote device has multiple routes :"
                    + ProtocolRegistry.deviceToString(device), null);
            hasSingleRoute = false;
        }

        if (hasSingleRoute) {
            // The key of the single route is used as the channel name.
            String channel = (String) device.routes.keySet().iterator().next();
            HashSet explorers = DiscoveryManager2.getExplorersByTransport(channel);
            if (explorers.size() == 0) {
                Log2.info("DiscoveryManager",
                        "Could not process device found from connection as channel :" + channel
                        + " is not related to any explorer.", null);
            }
            else {
                // On "inet" prefer the mdns explorer when several explorers share the channel
                if (explorers.size() > 1 && "inet".equals(channel)) {
                    // If no explorer is named mdns, the loop ends on whichever explorer the set
                    // yields last, and that one is used.
                    Iterator iterator = explorers.iterator();
                    while (iterator.hasNext()) {
                        explorer = (DiscoveryService) iterator.next();
                        if ("mdns".equals(explorer.getServiceName())) {
                            break;
                        }
                    }
                }
                else {
                    // With one explorer, or several on a channel other than inet, the first one in
                    // the set's iteration order is used; for a HashSet that order does not follow
                    // insertion.
                    explorer = (DiscoveryService) explorers.iterator().next();
                }
                // The service exchange runs on a worker thread named DiscoveryManager_SvcExchng,
                // so this method returns without waiting for it.
                ThreadUtils.runOnWorkerThread(new Task2(manager, device, explorer, sourceExplorer, channel, 0),
                        "DiscoveryManager_SvcExchng");
            }
        }
    }

    /**
     * Field initializers (workerPool, deviceStore, updateTracker) run before this body; the body
     * then builds the maps and the three linked helpers in the order their constructors need.
     */
    public RegistrarService() {

        systemServiceNames = new ConcurrentHashMap();
        whisperPlayServices = new ConcurrentHashMap();
        callbackServices = new ConcurrentHashMap();
        pendingServices = new ConcurrentHashMap();
        serviceRegistrations = new ConcurrentHashMap();
        ignoredServices = new HashSet();

        // Calls getSupportedClasses during construction; it is final here and only builds a new
        // array, so no subclass code can run early.
        callbackConnections = new v_2(getSupportedClasses());
        callbackHelper = new EndpointDiscoveryService(this, callbackConnections);
        discoveryManager =
            new DiscoveryManager2(this, callbackHelper);

        announcing = false;
    }

    /**
     * A plain put keyed by description.serviceId, so a second registration with the same id
     * replaces the first.
     */
    public final void storeRegistration(List channels,
                                   ServiceDescription description,
                                   String sender) {

        Log2.info(REGISTRAR_TAG, String.format("Registering service %s from package %s",
            description.serviceId, sender), null);

        // Remember whether the service is reachable over the "memory" channel
        boolean inMemory = false;
        // For channels ["inet", "memory"] the loop stops at the second entry with inMemory set to
        // true; an empty list leaves it false.
        for (Iterator iterator = channels.iterator(); iterator.hasNext();) {
            if (((String) iterator.next()).equals("memory")) {
                inMemory = true;
                break;
            }
        }

        // The sender is the caller's app id, or for entries parsed from whisperplay.xml the app id
        // stored with them.
        ServiceEntry2 value = new ServiceEntry2(description,
                channels,
                inMemory,
                sender);
        serviceRegistrations.put(description.serviceId, value);
    }

    /**
     * Registers a callback service and returns a subscription for it.
     */
    @Override
    public final Subscription createSubscription(final String callbackServiceId, final String deviceType,
            final int secret, final short commsRef, final int adminFlags) {
        // The subscription's only channel is deviceType, which is also stored on the returned
        // Subscription.
        final ArrayList channels = new ArrayList();
        channels.add(deviceType);

        // Each callback gets a new description built from the static template before its fields
        // are changed.
        ServiceDescription callbackDescription = new ServiceDescription(templateDescription);

        long item;
        synchronized (stateLock) {
            // The read and the increment happen together under stateLock, so two callers never
            // receive the same number.
            item = callbackCounter++;
        }

        // With counter value 7 and callbackServiceId "player" the id becomes wlink_cb_7_player;
        // when StringUtils.isEmpty reports the id empty it is just wlink_cb_7.
        callbackDescription.serviceId =
                WHISPERLINK_CALLBACK
                        + CALLBACK_DELIMITER
                        + item
                        + (StringUtils.isEmpty(callbackServiceId) ? ""
                                : (CALLBACK_DELIMITER + callbackServiceId));
        // Replaces the template's access level of 1 with the caller's secret and marks each
        // assigned field in issetFlags: index 0 with the access level, 1 with flags, 3 with
        // version.
        callbackDescription.accessLevel = secret;
        callbackDescription.issetFlags[0] = true;
        callbackDescription.flags = adminFlags;
        callbackDescription.issetFlags[1] = true;
        callbackDescription.version = commsRef;
        callbackDescription.issetFlags[3] = true;

        // Registered over that one channel only, so storeRegistration marks it in memory only when
        // deviceType is "memory".
        storeRegistration(channels, callbackDescription,
                getCallerAppId());

        Device localDevice = ProtocolRegistry.getLocalDevice();
        // The callback is also added to the device store, which removeCallback later undoes.
        deviceStore.addService(callbackDescription, localDevice);

        Subscription subscription = new Subscription(
            callbackDescription,
            ProtocolRegistry.getLocalDevice());
        subscription.channel = deviceType;
        return subscription;
    }

    /**
     * Builds a lookup result for the device; type 1 looks it up in the device store,
     * type 2 in the second discovery manager.
     */
    public final DeviceLookup buildDeviceLookup(String deviceId, int lookupType) throws TException
    {
        DeviceLookup newLookup = new DeviceLookup();

        Device localDevice = ProtocolRegistry.getLocalDevice();

        // Status 0 and the local device as source are filled in whatever the lookup type.
        newLookup.status = 0;
        newLookup.issetFlags[0] = true;
        newLookup.source = localDevice;

        Device deviceFound = null;
        // A lookupType of 0 throws NullPointerException here; any value other than 0, 1 and 2
        // falls through the switch and leaves destination null.
        if (lookupType == 0) {
            throw new NullPointerException();
        }

        switch (lookupType) {

            case 1:
                // getDevice throws TException for an unknown uuid, so type 1 never yields a null
                // destination.
                deviceFound = getDevice(deviceId);
                break;

            case 2:
                // Looks in the manager held in discoveryManager.child, cast to DiscoveryManager2,
                // and turns a miss into TException as well.
                deviceFound = ((DiscoveryManager2) discoveryManager.child).getDevice(deviceId);
                if (deviceFound == null) {
                    throw new TException("No device in DM2 with uuid=" + deviceId);
                }
                break;
        }
        newLookup.destination = deviceFound;

        // Get the local device's services hash.
        String serviceUuid;
        // The hash is computed while holding the store's monitor, so other code that synchronizes
        // on deviceStore cannot change the local service list halfway through.
        synchronized (deviceStore) {
            serviceUuid = DiscoveryStore.computeServicesHash(deviceStore.getLocalServices());
        }
        newLookup.servicesHash = serviceUuid;

        return newLookup;
    }

    @Override
    public final DeviceLookup lookupDeviceInDm2(final String deviceUuid) throws TException {

        return buildDeviceLookup(deviceUuid, 2);
    }

    @Override
    public final DeviceLookup lookupDevice(final String deviceUuid) throws TException {

        return buildDeviceLookup(deviceUuid, 1);
    }

    @Override
    public final void addListener(Subscription subscription) {
        try {
            // Passes the shared stateLock along with the subscription; an IllegalArgumentException
            // is logged and not rethrown, so the remote caller sees no error.
            callbackConnections.l(subscription, stateLock, Log2.class);
        }
        catch (IllegalArgumentException e) {
            Log2.warning(REGISTRAR_TAG, "Illegal add listener argument: "
                    +ProtocolRegistry.subscriptionToString(subscription) + " Reason:" + e.getMessage(), null);
        }
    }

    @Override
    public final void removeListener(Subscription subscription) {
        try {
            // As in addListener, a rejected argument is only logged.
            callbackConnections.P(subscription);
        }
        catch (IllegalArgumentException e) {
            Log2.warning(REGISTRAR_TAG, "Illegal remove listener argument: "
                    +ProtocolRegistry.subscriptionToString(subscription) + " Reason:" + e.getMessage(), null);
        }
    }

    /**
     * Removes the callback service registered for the subscription.
     */
    @Override
    public final void removeSubscription(final Subscription subscription) {
        // Only the callback's registration and store entry are removed here; nothing in
        // callbackConnections is touched, which removeListener handles.
        removeCallback(subscription.description.serviceId);
    }

    public final void notifyCallbacks(ResponseCallback callback) {

        // Holds this object's monitor for the whole loop, so it cannot overlap with
        // invokeServiceRemovedCallback, announceDiscoveryRecords or the synchronized lifecycle
        // methods.
        synchronized (this) {
            /*
             * Call the callback for all the connected clients
             */
            Set connectedSubscriptions = callbackConnections.y();
            Log2.debug(REGISTRAR_TAG,
                "Invoke callback, number of callbacks=" + connectedSubscriptions.size(), null);
            for (Iterator it = connectedSubscriptions.iterator(); it.hasNext();) {
                Subscription key = (Subscription) it.next();

                callbackConnections.H(key, callback);
            }
        }
    }

    public final boolean isCallbackAllowed(String deviceId, String callbackName) {

        // Callback names that do not start with amzn.aiv are always allowed.
        boolean allowedCallback = true;

        if (callbackName.startsWith("amzn.aiv")) {
            Device remoteDevice = null;
            try {
                // If the lookup throws, remoteDevice stays null and the callback stays allowed.
                remoteDevice = discoveryManager.getDevice(deviceId);
            }
            catch (TException e) {
                Log2.warning(REGISTRAR_TAG,
                    "Exception when attempting to get the latest device and invoke hacked callback :"
                            + e.getMessage(), null);
            }

            // A missing device or one with no routes is also allowed. Otherwise a single route on
            // inet or cloud blocks it: routes {"inet", "bt"} give false, while {"bt"} gives true.
            if (remoteDevice != null && remoteDevice.getRoutesSize() != 0) {
                Map routingTable = remoteDevice.routes;
                boolean externalChannel = false;

                Set possibleChannels = routingTable.keySet();
                Iterator allChannels = possibleChannels.iterator();

                while (allChannels.hasNext()) {
                    String channel = (String) allChannels.next();
                    if (systemChannels.contains(channel)) {
                        externalChannel = true;
                        break;
                    }
                }

                if (externalChannel) {
                    allowedCallback = false;
                }
                else {
                    allowedCallback = true;
                }

            }
        }

        return allowedCallback;
    }

    public final void invokeServiceRemovedCallback(DiscoveryService explorer,
            ServiceDescription description, Device device) {
        // Any null argument is logged with the names of all the missing parts, and the method
        // returns without notifying anyone. For a null description and device the log reads "
        // Description Device".
        if (explorer == null || description == null || device == null) {
            StringBuffer buffer = new StringBuffer();

            if (explorer == null) {
                buffer.append(" Explorer");
            }
            if (description == null) {
                buffer.append(" Description");
            }
            if (device == null) {
                buffer.append(" Device");
            }

            Log2.error(REGISTRAR_TAG, "Illegal arguments to serviceLost:" + buffer.toString(), null);
            return;
        }

        String explorerName = explorer.getServiceName();

        if (explorerName == null) {
            Log2.error(REGISTRAR_TAG, "Invalid service input for invokeServiceRemovedCallback. "
                    + "device: " + device.uuid
                    + ", description : " + description.serviceId, null);
            return;
        }

        // One ServiceCallback, with code 1 and the explorer's name, is built and reused for every
        // subscriber.
        ServiceCallback callback = new ServiceCallback(device, description,
                explorerName,
                1);

        String deviceId = device.uuid;

        /*
         * Call the callback for all the connected clients
         */
        synchronized (this) {
            Set connectedSubscriptions = callbackConnections.y();
            for (Iterator it = connectedSubscriptions.iterator(); it.hasNext();) {
                Subscription key = (Subscription) it.next();

                // The check depends only on the device and the service id, not on key, so within
                // one call it skips either every subscriber or none.
                if (!isCallbackAllowed(deviceId, description.serviceId)) {
                    Log2.debug(REGISTRAR_TAG, "Registrar callback skipped, callback="
                            + ProtocolRegistry.subscriptionToString(key) + " for device :" + deviceId, null);
                    continue;
                }

                callbackConnections.H(key, callback);
            }
        }
    }

    public final void stopDiscovery() {
        Log2.debug("RegistrarService", "stop discovery", null);
        DiscoveryManager2 manager = discoveryManager;
        Log2.debug("DiscoveryManager", "Stopping explorers", null);
        // A failure in one explorer's stop is logged at debug level and does not keep the rest
        // from stopping.
        for (DiscoveryService explorer : (Collection<DiscoveryService>) DiscoveryManager2.getExplorers()) {
            if (explorer != null) {
                try {
                    explorer.stop();
                }
                catch (Throwable e) {
                    Log2.debug("DiscoveryManager", "Fail to stop the explorer", e);
                }
            }
        }

        // Works on discoveryManager.child, whose verifier field is used as a List of channel
        // names; removeDisabledTransports runs inside the same lock, after the list holds only
        // inet and cloud.
        DiscoveryManager2 secondaryManager = (DiscoveryManager2) manager.child;
        Log2.info("DiscoveryManager2", "stop", null);
        // Reset the channel list to the default channels
        synchronized (secondaryManager.lock) {
            ((List) secondaryManager.verifier).clear();
            ((List) secondaryManager.verifier).add("inet");
            ((List) secondaryManager.verifier).add("cloud");
            secondaryManager.removeDisabledTransports();
        }

        DeviceVerifierHub verifier = (DeviceVerifierHub) manager.verifier;
        // The ready flag makes the verifier shutdown run once; a second stopDiscovery only logs a
        // warning.
        if (!verifier.ready) {
            Log2.warning("ConnectivityVerifier", "Already stopped, don't stop again", null);
        }
        else {
            verifier.ready = false;
            DeviceLostVerifier lostVerifier = verifier.lostVerifier;
            synchronized (lostVerifier) {
                // Interrupts the dispatcher thread and waits at most MEDIUM_DELAY_MS for it. If
                // that wait is itself interrupted, the current thread's interrupt status is set
                // again so callers can still see it.
                Thread dispatcher = lostVerifier.dispatcher;
                if (dispatcher != null) {
                    dispatcher.interrupt();
                    try {
                        lostVerifier.dispatcher.join(DeviceLostVerifier.MEDIUM_DELAY_MS);
                    }
                    catch (InterruptedException e) {
                        Log2.warning("DeviceLostVerifier", "Interrupted while waiting for dispatcher to quit", null);
                        Thread.currentThread().interrupt();
                    }
                }
                // The executor is shut down even when no dispatcher thread exists.
                lostVerifier.executor.shutdown(DeviceLostVerifier.SHORT_DELAY_MS,
                        DeviceLostVerifier.MEDIUM_DELAY_MS);
            }
            DeviceFoundVerifier foundVerifier = verifier.foundVerifier;
            synchronized (foundVerifier) {
                // The same sequence for the found verifier, with its own timeout constants.
                Thread dispatcher = foundVerifier.dispatcher;
                if (dispatcher != null) {
                    dispatcher.interrupt();
                    try {
                        foundVerifier.dispatcher.join(DeviceFoundVerifier.MEDIUM_TIMEOUT_MS);
                    }
                    catch (InterruptedException e) {
                        Log2.warning("DeviceFoundVerifier", "Interrupted while waiting for dispatcher to quit", null);
                        Thread.currentThread().interrupt();
                    }
                }
                foundVerifier.executor.shutdown(DeviceFoundVerifier.SHORT_TIMEOUT_MS,
                        DeviceFoundVerifier.MEDIUM_TIMEOUT_MS);
            }
        }
    }

    public final void announceDiscoveryRecords(boolean force) {
        synchronized (this) {
            Log2.debug("RegistrarService", "announce discovery records: started=" + announcing
                    + ",force=" + force, null);
            // if announceDiscoveryRecords() call is before start, we'll just ignore it
            if (announcing) {
                // Runs while holding this object's monitor, so it cannot overlap with reset or
                // stop changing announcing.
                discoveryManager.reAnnounceDiscoveryRecords(force);
            }
        }
    }

    /**
     * Returns the app id of the transport currently serving the call, else the platform's.
     */
    public static String getCallerAppId() {
        // WPServer.threadLocal holds the transport of the call being served on this thread. A
        // non-null value is cast to WhisperLinkTransport, and a value of any other TTransport type
        // fails that cast.
        TTransport transport = (TTransport) WPServer.threadLocal.get();
        return (transport != null) ?
            ((WhisperLinkTransport) transport).cliAppId :
            PlatformManager.getInstance2().getAppPackage();
    }

    @Override
    public final void verifyConnectivity(List devices) throws TException {

        try {
            // Any Exception from the check is logged and swallowed, so this method does not report
            // failures to its caller.
            discoveryManager.checkDevices(devices);
        }
        catch (Exception e) {
            Log2.error("RegistrarService", "Exception in Connectivity Verifier", e);
        }
    }

    @Override
    public final void setDiscoverable(int secret, List channels, boolean enable)
            throws TException {

        Log2.debug(REGISTRAR_TAG, "set discoverable=" + enable + ", explorers="
                + (channels == null ? null : new HashSet(channels)), null);

        try {
            if (enable) {
                // A null channel list means every explorer name; an IllegalStateException from
                // either branch becomes a TException below.
                DiscoveryManager2.throwIfFailed("Start discoverable", DiscoveryManager2.setDiscoverable(
                        channels == null ? DiscoveryManager2.getExplorerNames() : channels, true));
            }
            else {
                DiscoveryManager2.throwIfFailed("Stop discoverable", DiscoveryManager2.setDiscoverable(
                        channels == null ? DiscoveryManager2.getExplorerNames() : channels, false));
            }
        }
        catch (IllegalStateException e) {
            throw new TException("Fail to change discoverability of the explorers", e);
        }
    }

    @Override
    public final void searchAll(ServiceDescription description, List channels, boolean restartFlag)
            throws TException {
        try {
            // An IllegalStateException is rethrown only for an explicit channel list; for a full
            // search (null channels) it is logged and the caller sees no error.
            DiscoveryManager2.startSearch(channels, restartFlag);
        }
        catch (IllegalStateException e) {
            if (channels != null) {
                throw new TException(
                        "Search for all devices on explorers failed", e);
            }
            else {
                // When channels is null, we have to ignore the explorer exception
                Log2.info(REGISTRAR_TAG, "Full search on SearchAll that ran into a problem on an "
                        + "individual explorer: " + e.getMessage(), null);
            }
        }
    }

    @Override
    public final void cancelSearch(ArrayList channels) throws TException {
        try {
            // Any IllegalStateException from stopping the search is passed on as a TException.
            DiscoveryManager2.stopSearch(channels);
        }
        catch (IllegalStateException e) {
            throw new TException(
                    "Fail to cancel search on explorers", e);
        }
    }

    @Override
    public final void fullSearch(ServiceDescription description, List channels)
            throws TException {
        for (String channel : (List<String>) channels) {
        }
        // Always passes true as restartFlag.
        searchAll(description, channels, true);
    }

    @Override
    public final synchronized void reset() {
        // Enables announceDiscoveryRecords and starts discoveryManager, both while holding this
        // object's monitor.
        announcing = true;
        discoveryManager.start();
    }

    @Override
    public final synchronized void close() {
    }

    @Override
    public final synchronized void stop() {
        Log2.info(REGISTRAR_TAG, "Stopping Register Service", null);
        // Clears every registration but leaves deviceStore and pendingServices as they are.
        announcing = false;
        serviceRegistrations.clear();
        workerPool.stop();
        callbackConnections.r();
    }

    @Override
    public final ServiceDescription registerService(ServiceDescription description,
                                                    List channels)
            throws TException {

        // The checks run in a fixed order: null description, system id, callback name, security,
        // then whisperplay ownership. The first one that fails throws TException.
        if (description == null) {
            throw new TException("Cannot register null service description");
        }

        // System ids are refused before any other check, so even the app that owns a whisperplay
        // entry cannot take one.
        if (systemServiceNames.containsKey(description.serviceId)) {
            throw new TException(
                "Cannot register taken system service names. Service name :"
                    + description.serviceId);
        }

        if (ProtocolRegistry.isCallbackService(description)) {
            throw new TException(
                "Cannot register service with callback name. Service name :"
                    + description.serviceId);
        }

        // By Java precedence this reads as flags != 0 || (access level not 0, 1 or 2). Flags 0
        // with access level 3 needs security, while flags 0 with level 2 does not.
        if (description.flags != 0
            || description.accessLevel != 0
            && description.accessLevel != 1
            && description.accessLevel != 2) {
            // Such services are only accepted when the platform offers a TransportServer service.
            if (!app.platform2.PlatformManager.getInstance().hasService(TransportServer.class)) {
                throw new TException(
                    "Security not supported, cannot register service requiring Security");
            }
        }

        // Ids parsed from whisperplay.xml may only be registered by the app they were parsed for,
        // and the parsed description is stored and returned in place of the one passed in.
        if (whisperPlayServices.containsKey(description.serviceId)) {

            ServiceEntry serviceEntry = (ServiceEntry) whisperPlayServices.get(description.serviceId);
            String appId = getCallerAppId();

            // A null caller app id is refused as well.
            if (appId == null || !appId.equals(((ServiceEntry) serviceEntry).appId)) {
                throw new TException(
                    "Can't register service, caller registering the service is "
                        + "different from the service parsed from whisperplay.xml");
            }

            ServiceDescription save = ((ServiceEntry) serviceEntry).getDescription();

            storeRegistration(channels, save,
                              ((ServiceEntry) serviceEntry).appId);

            // Wakes every thread waiting on this entry's monitor once the registration is stored.
            synchronized (((ServiceEntry) serviceEntry)) {
                ((ServiceEntry) serviceEntry).notifyAll();
            }

            return save;
        }

        /* Registered services are kept in the pending services map */
        description.label =
            ProtocolRegistry.validateLabel(description.label, "RegistrarService");

        // Other ids are kept as given apart from the validated label; a repeat registration
        // replaces the earlier entry in both maps.
        pendingServices.put(description.serviceId, description);

        storeRegistration(channels, description,
                getCallerAppId());

        return description;
    }

    @Override
    public final void deregisterService(ServiceDescription description) {

        Device localDevice = ProtocolRegistry.getLocalDevice();

        // A null local device or a null description is logged and ignored.
        if (localDevice == null || description == null) {
            Log2.error(REGISTRAR_TAG, "Invalid service input for registerServiceInternal. "
                    + "localDevice: " + (localDevice == null ? "nullDevice" : localDevice.uuid)
                    + ", description : " + (description == null ? "nullDescription" : description.serviceId),
                    null);
            return;
        }
        String sid = description.serviceId;

        Log2.info(REGISTRAR_TAG, "Trying to deRegister " + sid, null);

        // System services stay registered.
        if (systemServiceNames.containsKey(sid)) {

            Log2.debug(REGISTRAR_TAG, "Don't deregister system service=" + sid, null);
            return;
        }

        synchronized (ignoredServices) {
            ignoredServices.remove(sid);
        }
        pendingServices.remove(sid);
        // The removed registration decides whether listeners are told: an unknown id removes
        // nothing and notifies no one.
        ServiceEntry2 serviceEntry = (ServiceEntry2) serviceRegistrations.remove(sid);

        Log2.debug(REGISTRAR_TAG, "remove service from discovery manager, sid=" + sid, null);

        if (serviceEntry != null) {
            // The callback is built from this registrar, the local device and the removed entry,
            // with code 18.
            ResponseCallback callback =
                    new v_2(this, localDevice, serviceEntry, 18);

            notifyCallbacks(callback);
        }
    }

    @Override
    public final void registerDataExporter(ServiceDescription sd, List dataProviders) {
        // Creates the shared CacheRegistry on first use; removeDataExporter does the same, so
        // either can run first.
        CacheRegistry cacheRegistry = CacheRegistry.instance;
        if (cacheRegistry == null) {
            cacheRegistry = new CacheRegistry(0);
            CacheRegistry.instance = cacheRegistry;
        }
        CacheRegistry registry = cacheRegistry;

        Log2.info(REGISTRAR_DATASTORE_TAG, "Associate data exporter :" + sd, null);

        // The null check comes only after the registry has been created and the call logged.
        if (dataProviders == null || sd == null) {
            throw new IllegalArgumentException("Data Provider or Data Exporter cannot be null");
        }

        // Two maps are kept in step: aliases maps the description to its provider list, and
        // entries maps each provider name back to the description. A provider named by two
        // exporters points to whichever registered last.
        registry.aliases.put(sd, dataProviders);
        for (Iterator iterator = dataProviders.iterator(); iterator.hasNext(); )
        {
            String dataProvider = (String) iterator.next();
            Log2.info(REGISTRAR_DATASTORE_TAG, "Adding data provider :"
                + dataProvider,
                null);
            registry.entries.put(dataProvider, sd);
        }
    }

    @Override
    public final void removeDataExporter(ServiceDescription serviceDescription) {

        CacheRegistry cacheRegistry = CacheRegistry.instance;
        if (cacheRegistry == null) {
            cacheRegistry = new CacheRegistry(0);
            CacheRegistry.instance = cacheRegistry;
        }
        CacheRegistry registry = cacheRegistry;
        Log2.info(REGISTRAR_DATASTORE_TAG, "removeDataExporter :" + serviceDescription, null);
        List dataProviders = (List)registry.aliases.get(serviceDescription);
        // An exporter never registered, or already removed, returns here with nothing changed.
        if (dataProviders == null) {
            return;
        }
        // Removes by provider name, so a provider since taken over by another exporter is also
        // dropped from entries.
        for (Iterator iterator = dataProviders.iterator(); iterator.hasNext(); ) {
            registry.entries.remove((String) iterator.next());
        }

        registry.aliases.remove(serviceDescription);
    }

    @Override
    public final void clearExternalDevices2() {
        DiscoveryManager2 manager = discoveryManager;
        Log2.debug("DiscoveryManager", "clearExternalDevices()", null);
        // Works on the manager's registry, cast to DiscoveryStore.
        DiscoveryStore store = (DiscoveryStore) manager.registry;
        // Keep only the local device's entry
        synchronized (store) {
            String localUuid = ProtocolRegistry.getLocalUuid();
            // The local record is taken out before the clear and put back afterwards, so every
            // other device record is dropped.
            DeviceServicesRecord localEntry = (DeviceServicesRecord) store.devices.remove(localUuid);
            store.devices.clear();
            store.devices.put(localUuid, localEntry);
        }
        // Each named explorer that can still be found is then started again.
        for (String explorerId : (ArrayList<String>) DiscoveryManager2.getExplorerNames()) {
            DiscoveryService explorer = DiscoveryManager2.findExplorer(explorerId);
            if (explorer != null) {
                explorer.start();
            }
        }
    }

    /*
     * Deletes the callbacks whose ids contain the given appId.
     */
    @Override
    public final void cleanupConsumer(final String appId) {

        Log2.debug(REGISTRAR_TAG, "whisperlinkConsumerInit: " +appId, null);

        String key;
        // Matches any id that contains appId anywhere, so an empty appId matches every
        // registration. The ConcurrentHashMap key iterator tolerates removeCallback deleting
        // entries during the loop.
        for (Iterator iterator = serviceRegistrations.keySet().iterator(); iterator.hasNext();)
        {
            key = (String) iterator.next();

            if (key.contains(appId)) {
                Log2.debug(REGISTRAR_TAG, "Cleaning up callback with id :" + key, null);

                removeCallback(key);
            }
        }

        Log2.info(REGISTRAR_TAG, "Removing all callbacks for app=" + appId, null);
        v_2 connections = callbackConnections;
        Log2.debug("CallbackConnectionCache", "removing device callbacks for: " + appId, null);
        // TProcessor connections are only scanned for a non-empty appId. The scan runs under the
        // write lock so no other holder of that lock sees a half-cleaned map.
        if (!StringUtils.isEmpty(appId)) {
            ((ReadWriteLock) connections.d).writeLock().lock();
            try {
                // Iterates a copy of the keys of e, so the loop does not walk the live key set
                // while O is called for matching ids.
                for (String callbackId : new ArrayList<String>(((HashMap<String, ?>) connections.e).keySet())) {
                    if (callbackId.contains(appId)) {
                        connections.O(callbackId);
                    }
                }
            }
            finally {
                ((ReadWriteLock) connections.d).writeLock().unlock();
            }
        }
    }

    @Override
    public final String getAppIdForService(String sid) throws TException {
        // Entries parsed from whisperplay.xml take precedence over runtime registrations; an id
        // found in neither map throws TException.
        ServiceEntry serviceEntry = (ServiceEntry) whisperPlayServices.get(sid);

        if (serviceEntry == null) {
            ServiceEntry2 registration = (ServiceEntry2) serviceRegistrations.get(sid);
            if (registration == null) {
                throw new TException("Unable to get AppId for service: " + sid);
            }

            return registration.serviceId;
        }
        else {
            return ((ServiceEntry) serviceEntry).appId;
        }
    }

    @Override
    public final Class[] getSupportedClasses() {
        // Returns a new two-element array on each call; the constructor passes it to
        // callbackConnections.
        return new Class[]{Log2.class, StringUtils.class};
    }

    @Override
    public final ServiceDescription createStore() {
        // Returns the shared static defaultDescription object itself.
        return defaultDescription;
    }

    @Override
    public final TProcessor getProcessor() {
        // Each call builds a new ProcessorCallback bound to this handler with the value 16.
        return new ProcessorCallback(this, 16);
    }

    static {
        // Runs at class load, after the earlier static block in textual order. defaultDescription
        // gets id amzn.reg, access level 3 and version 1; templateDescription gets no id, level 1
        // and version 1, and createSubscription then sets the id and access level on each copy.
        ServiceDescription sec = new ServiceDescription();
        sec.serviceId = WHISPERLINK_SERVICE;
        sec.accessLevel = 3;
        sec.version = 1;
        defaultDescription = sec;

        ServiceDescription secondary = new ServiceDescription();
        templateDescription = secondary;
        secondary.accessLevel = 1;
        secondary.version = 1;
    }

    @Override
    public final Object getHandle() {
        return this;
    }

    @Override
    public final List getServicesOnDevice(final Device device) {

        String uuid = device.uuid;
        // Remote devices get the store's list filtered by DiscoveryStore.filterServices; the local
        // device gets the store's list with pendingServices' values appended and no filtering.
        List discoveredServices = deviceStore.getServices(uuid);

        if (!ProtocolRegistry.isLocalDevice(device)) {
            return DiscoveryStore.filterServices(device, discoveredServices);
        }
        else {
            discoveredServices.addAll(pendingServices.values());
            return discoveredServices;
        }
    }

    @Override
    public final ArrayList getAllDevices() {
        ArrayList pairs;
        // Pairs are built while holding the store's monitor; services are not filtered here,
        // unlike in getDevices.
        synchronized (deviceStore) {
            pairs = new ArrayList();
            for (DeviceServicesRecord entry : (Collection<DeviceServicesRecord>) deviceStore.devices.values()) {
                pairs.add(new DeviceServicePair(entry.getDevice(true), entry.getAllServices()));
            }
        }
        return pairs;
    }

    @Override
    public final Device getDevice(String uuid) throws TException {
        Device device = deviceStore.getDeviceInfo(uuid, true);
        // This never returns null. An unknown uuid becomes a TException.
        if (device != null) {
            return device;
        }
        else {
            throw new TException("No device found with the input uuid=" + uuid);
        }
    }

    @Override
    public final ArrayList getExplorers() {
        return DiscoveryManager2.getExplorerNames();
    }

    @Override
    public final ArrayList getDevices() {
        DiscoveryStore store = deviceStore;
        // Entries for which getDeviceFromEntry returns null are left out; the nested lock is on
        // the same store, and Java monitors are reentrant, so it does not block.
        synchronized (store) {
            ArrayList pairs = new ArrayList();
            for (Map.Entry entry : (Set<Map.Entry>) (Set) store.devices.entrySet()) {
                Device device;
                synchronized (store) {
                    device = store.getDeviceFromEntry(entry);
                }
                if (device != null) {
                    ArrayList services = ((DeviceServicesRecord) entry.getValue()).getAllServices();
                    pairs.add(new DeviceServicePair(device, DiscoveryStore.filterServices(device, services)));
                }
            }
            return pairs;
        }
    }

    public final TTransport getTransport(String sid) {
        final ServiceEntry2 serviceEntry = (ServiceEntry2) serviceRegistrations.get(sid);
        if (serviceEntry == null) {
            Log2.error(REGISTRAR_TAG, "Service Id is not registered :" + sid, null);
            return null;
        }

        TransportFactory factory = null;
        // The timed flag makes the memory channel the first choice.
        if (serviceEntry.timed) {
            factory = app.platform2.PlatformManager.getInstance().
                createFactory(null, "memory");
        }

        if (factory == null) {
            // Otherwise, or if memory gives no factory, the registration's channels are tried in
            // list order and the first non-null factory wins; for ["bt", "inet"] bt is asked
            // first.
            Iterator channels = serviceEntry.channels.iterator();
            while (factory == null && channels.hasNext()) {

                String channel = (String) channels.next();
                factory = app.platform2.PlatformManager.getInstance()
                                .createFactory(null, channel);
            }
        }

        if (factory == null) {
            Log2.error(REGISTRAR_TAG, "No internal channel for service :" + sid, null);
            return null;
        }

        Log2.debug(REGISTRAR_TAG, "Obtained internal channel :" + factory.getName(), null);

        ServiceDescription description = serviceEntry.description;

        TTransport clientTransport;
        // The result of d_2.C for description.flags and FALLBACK_TRANSPORT decides which opener is
        // called; both receive 0 and sid.
        if (com.bumptech.glide.d_2.C(
            description.flags, ExporterFlags.FALLBACK_TRANSPORT)) {

            clientTransport = factory.openFallbackClientTransport(0, sid);
        }
        else {
            clientTransport = factory.openClientTransport(0, sid);
        }
        // A null or NullClientTransport result is returned without wrapping.
        if (clientTransport == null || (clientTransport instanceof NullClientTransport)) {
            return clientTransport;
        }

        Log2.debug(REGISTRAR_TAG, "Wrapping internal transport for: " + description, null);

        boolean encryption = com.bumptech.glide.d_2.C(
            description.flags, ExporterFlags.ENCRYPTION);

        boolean hasTransportServer = app.platform2.PlatformManager.getInstance()
            .hasService(TransportServer.class);

        if (encryption && hasTransportServer) {

            PreferenceHelper.checkNotNull(
                app.platform2.PlatformManager.getInstance().getService(TransportServer.class));
            throw null;
        }

        // Otherwise the opened transport is wrapped in a WhisperLinkTransport whose other
        // arguments are null, 0 or true.
        return new WhisperLinkTransport(clientTransport, null, null, null, null, true, null, null, true,
                null, 0, null, null, null);
    }

    @Override
    public final ArrayList getRegisteredServices() {
        return deviceStore.getLocalServices();
    }

    @Override
    public final ArrayList findDevices(ServiceQuery deviceQuery) {

        // A null query is replaced by new DeviceRequest(null).
        if (deviceQuery == null) {
            deviceQuery = new DeviceRequest(null);
        }

        // Local mode needs both isset flag 0 and local set to true; anything else searches the
        // remote view of each device.
        boolean local = deviceQuery.issetFlags[0] && deviceQuery.local;
        DiscoveryStore store = deviceStore;
        String sid = deviceQuery.sid;
        boolean remote = !local;
        ArrayList devices;
        synchronized (store) {
            devices = new ArrayList();
            for (Map.Entry entry : (Set<Map.Entry>) (Set) store.devices.entrySet()) {
                DeviceServicesRecord value = (DeviceServicesRecord) entry.getValue();
                // Remote mode takes getDevice(true) and local mode takes
                // getDeviceExcludingEnabledRoutes; a record whose view is null is skipped.
                Device device = remote ? value.getDevice(true) : value.getDeviceExcludingEnabledRoutes();
                if (device == null) {
                    continue;
                }
                // With an empty sid every device that has a view is returned.
                if (StringUtils.isEmpty(sid)) {
                    devices.add(device);
                    continue;
                }
                ServiceDescription service;
                synchronized (value) {
                    // The service is looked up only when the record's hasEnabledExplorer result
                    // matches the mode: true for remote, false for local.
                    if (value.hasEnabledExplorer() == remote) {
                        service = (ServiceDescription) value.services.get(sid);
                    }
                    else {
                        service = null;
                    }
                }
                // The service must also be accessible at the access level ProtocolRegistry
                // computes between the device and the local device.
                if (service != null && ProtocolRegistry.isAccessible(service,
                        ProtocolRegistry.getAccessLevel(device, ProtocolRegistry.getLocalDevice()))) {
                    devices.add(device);
                }
            }
        }
        return devices;
    }

    @Override
    public final ArrayList getServicesForQuery(ServiceQuery query) throws TException {

        // Returns a list of zero or one service; a missing service is only logged and does not
        // throw.
        if (query.device == null) {
            throw new TException("Device cannot be null");
        }

        ArrayList services = new ArrayList(1);

        String uuid = query.device.uuid;
        String sid = query.sid;

        ServiceDescription serviceDescription =
                deviceStore.getService(uuid, sid);

        if (serviceDescription != null) services.add(serviceDescription);
        else {
            Log2.debug(REGISTRAR_TAG,
                "service can't be found on device="
                        + uuid
                        + ", "
                        + "sid="
                        + query.sid,
                null);
        }

        return services;
    }

}
