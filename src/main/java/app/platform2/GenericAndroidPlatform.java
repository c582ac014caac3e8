/*
 * Starts and stops the Android side of the platform. start4 makes sure the auth storage is
 * initialized, restarts a private HandlerThread and registers network and time-change receivers on
 * it. It then registers the startable services from the registry with the RegistrarService and
 * queues a database open on the main thread. stop undoes this: it closes the auth storage and
 * resets StorageState, unregisters both receivers, quits the thread and queues the database close.
 * The services and registry fields must be set before start4 runs, router before
 * addExternalRoutes, and database before the queued tasks run; this class assigns none of them.
 * addExternalRoutes adds a route to the router for each cacheable channel that has a default
 * endpoint.
 */
package app.platform2;

import protocol.ProtocolRegistry;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.appcompat.widget.h4_2;

import app.concurrent.ThreadUtils;
import app.viewmodel.extras.ExtendedTransportFactory;
import app.viewmodel.extras.TransportBase;

import auth.AuthProvider;
import auth.StorageHolder;

import core.Device;
import core.Log2;
import core.Route;
import core.ServiceDescription;
import core.ServiceFlags;

import device.manager.DiscoveryTask;
import device.manager.RegistrarService;
import device.manager.ServiceEntry;
import device.manager.ServiceEntry2;

import org.apache.thrift.TException;

import database.HashServicesDatabase;

import locator.ServiceLocator;


import service.StartableService;
import service.StorageState;

import time.TimeChangeListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public final class GenericAndroidPlatform implements PlatformComponent {
    private static final String TAG = "GenericAndroidPlatform";
    /**
     * Keyed by Class; start4 and stop look up the StorageHolder here and read its helper, so a
     * missing entry fails with a NullPointerException.
     */
    public HashMap services;
    /**
     * May be null: start4 and stop then skip all receiver and thread handling, but they still run
     * the storage, service registration and database steps.
     */
    public Context context;
    public TimeChangeListener timeChangeListener;
    public NetworkStateChangeListener networkListener;
    /**
     * Owned by start4 and stop; start4 replaces any earlier thread, and handler is bound to the
     * new thread's looper.
     */
    public HandlerThread handlerThread;
    public Handler handler;
    /**
     * Holds two lists that start4 reads: field b as services to check and announce, and field c as
     * services to register directly. It is null until assigned from outside.
     */
    public h4_2 registry = null;
    public StorageHolder storage;
    public Device router;
    public HashServicesDatabase database;
    public local.DeviceManager deviceManager;

    /**
     * Wraps Context.unregisterReceiver so it accepts null: null input is logged at debug level.
     * Any exception, such as the IllegalArgumentException Android throws for a receiver that is
     * not registered, is logged as a warning instead of propagating, so teardown can continue.
     */
    public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        if (context == null || receiver == null) {
            Log2.debug(TAG, "Fail to deregister receiver due to invalid input, context=" + context + ", receiver=" + receiver, null);
            return;
        }
        try {
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
            Log2.warning(TAG, "Could not deregister receiver", e);
        }
    }

    public void start4() {
        Log2.debug(TAG, "Starting.", null);
        StorageHolder storageHolder = (StorageHolder) services.get(StorageHolder.class);
        boolean initialized;
        // The flag is read under the helper's monitor, which is the lock stop holds while
        // resetting StorageState; initialize itself is called outside the lock.
        synchronized (storageHolder.helper) {
            initialized = StorageState.initialized;
        }
        if (!initialized) {
            storageHolder.helper.initialize();
        }
        Context context2 = this.context;
        if (context2 != null) {
            // Anything left from an earlier start is torn down first. The receivers are
            // unregistered and nulled, so the checks below create fresh ones bound to the new
            // handler rather than keeping ones tied to a quit looper.
            if (this.handlerThread != null) {
                if (this.networkListener != null) {
                    unregisterReceiver(this.context, this.networkListener);
                    this.networkListener = null;
                }
                if (this.timeChangeListener != null) {
                    unregisterReceiver(this.context, this.timeChangeListener);
                    this.timeChangeListener = null;
                }
                this.handlerThread.quit();
                this.handlerThread.interrupt();
                this.handlerThread = null;
            }
            this.handlerThread = new HandlerThread(TAG);
            this.handlerThread.start();
            // Both receivers are registered with this handler, so their onReceive runs on the new
            // thread rather than the main thread.
            Handler handler2 = new Handler(this.handlerThread.getLooper());
            this.handler = handler2;
            Log2.debug(TAG, "Seting up network state change listener, listner=" + this.networkListener, null);
            if (this.networkListener == null) {
                this.networkListener = new NetworkStateChangeListener(this.context, handler2);
                try {
                    Log2.verbose(TAG, "Registering network state change listener, listener=" + this.networkListener, null);
                    Context context3 = this.context;
                    NetworkStateChangeListener rec = this.networkListener;
                    // The first action carries the mobile-allowed flag that the listener passes to
                    // setMobileConnectionAllowed; the second is the system connectivity broadcast.
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction("com.amazon.whisperplay.intent.mobile");
                    intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                    context3.registerReceiver(rec, intentFilter, null, handler2);
                } catch (Exception e) {
                    this.networkListener = null;
                    throw new RuntimeException("Starting NetworkStateChangeListener failed", e);
                }
            }
            Handler handler3 = this.handler;
            if (this.timeChangeListener == null) {
                // Registered the same way, on the same handler, for clock and time-zone changes; a
                // failure likewise clears the field and aborts start4.
                TimeChangeListener tim = this.timeChangeListener = new TimeChangeListener(0);
                try {
                    Context context4 = this.context;
                    IntentFilter filter = new IntentFilter();
                    filter.addAction("android.intent.action.TIME_SET");
                    filter.addAction("android.intent.action.TIMEZONE_CHANGED");
                    context4.registerReceiver(tim, filter, null, handler3);
                } catch (Exception ex) {
                    this.timeChangeListener = null;
                    throw new RuntimeException("Starting timeChangeListener failed");
                }
            }
        }
        RegistrarService registrarService = ServiceLocator.getInstance().getRegistrar();
        h4_2 serviceLists = this.registry;
        List newEntries = (List) serviceLists.b;
        List existingEntries = (List) serviceLists.c;
        // Entries from list c go straight into whisperPlayServices under their service id, with no
        // validity check and no announcement; null entries are skipped.
        for (ServiceEntry service : (List<ServiceEntry>) existingEntries) {
            if (service != null) {
                registrarService.whisperPlayServices.put(((StartableService) service).getDescription().serviceId, service);
            }
        }
        // Collects the descriptions of services that were newly added or changed, and only these
        // are announced.
        ArrayList announced = new ArrayList();
        for (ServiceEntry serviceEntry : (List<ServiceEntry>) newEntries) {
            StartableService startableService = (StartableService) serviceEntry;
            ServiceDescription description = startableService.getDescription();
            String sid = description.serviceId;
            boolean valid = true;
            // When the RESTRICTED flag test returns true and ServiceLocator has no AuthProvider,
            // the service is logged and skipped.
            if (com.bumptech.glide.d_2.C(startableService.getDescription().flags, ServiceFlags.RESTRICTED)
                    && ServiceLocator.getInstance().getService(AuthProvider.class) == null) {
                valid = false;
            }
            String packageName = startableService.packageName;
            if (!valid) {
                Log2.warning("RegistrarService", String.format("Ignoring invalid service %s from package %s", sid, packageName), null);
            } else {
                ServiceEntry2 service_info = (ServiceEntry2) registrarService.serviceRegistrations.get(sid);
                // A service is added only when no registration exists for its id or the stored
                // description does not match. An unchanged re-install is only logged. Example: two
                // valid new services on a first start give announced.size() == 2.
                if (service_info == null || !service_info.description.matches(description)) {
                    Log2.verbose("RegistrarService", String.format("Adding startable service %s from package %s", sid, packageName), null);
                    registrarService.whisperPlayServices.put(sid, startableService);
                    Device device = ProtocolRegistry.getLocalDevice();
                    // The description is also recorded in the device store against the local
                    // device from ProtocolRegistry.
                    registrarService.deviceStore.addService(description, device);
                    announced.add(description);
                } else {
                    Log2.debug("RegistrarService", "Re-installing with no change, ignore, sid=" + sid, null);
                }
            }
        }
        Log2.debug("RegistrarService", "services added for announcement=" + announced.size(), null);
        // The re-announce is scheduled only when something was added and workerPool.addAll returns
        // true; the && short-circuit means addAll is never called with an empty list.
        if (!announced.isEmpty() && registrarService.workerPool.addAll(announced)) {
            ThreadUtils.runOnMainThread(new DiscoveryTask(1, registrarService, false), "RegistrarService_reAnnounce");
        }
        // The database open runs last, queued on the main thread as PlatformTask id 0, and may run
        // after start4 returns.
        ThreadUtils.runOnMainThread(new PlatformTask(this, 0), "GenericAndroidPlatform_hashStart");
        Log2.debug(TAG, "Started.", null);
    }

    public void stop() {
        // The auth database is closed and StorageState reset under the helper's lock, so the next
        // start4 sees initialized as false and calls initialize again; a failed close is logged
        // and the reset still happens.
        SQLiteOpenHelper authHelper = ((StorageHolder) services.get(StorageHolder.class)).helper;
        synchronized (authHelper) {
            try {
                authHelper.close();
            } catch (Exception e) {
                Log2.error("AuthDataStorageProviderImpl", "Unable to close database!", e);
            }
            StorageState.instance = null;
            StorageState.initialized = false;
        }
        Log2.debug(TAG, "Stopping.", null);
        // Each field is nulled after unregistering, so a repeated stop or a later start4 does not
        // unregister the same receiver twice.
        if (this.context != null) {
            Log2.verbose(TAG, "Tearing down network state change listener, listner=" + this.networkListener, null);
            NetworkStateChangeListener networkStateChangeListener = this.networkListener;
            if (networkStateChangeListener != null) {
                unregisterReceiver(this.context, networkStateChangeListener);
                this.networkListener = null;
            }
            Log2.verbose(TAG, "Tearing down time change listener", null);
            TimeChangeListener timeChangeListener2 = this.timeChangeListener;
            if (timeChangeListener2 != null) {
                unregisterReceiver(this.context, timeChangeListener2);
                this.timeChangeListener = null;
            }
            if (this.handlerThread != null) {
                this.handlerThread.quit();
                this.handlerThread.interrupt();
                this.handlerThread = null;
            }
        }
        // The database close is queued on the main thread as PlatformTask id 1 and may run after
        // stop returns.
        ThreadUtils.runOnMainThread(new PlatformTask(this, 1), "GenericAndroidPlatform_hashStop");
        Log2.debug(TAG, "Stopped.", null);
    }

    public void addExternalRoutes() {
        PlatformManager appPlatform = PlatformManager.getInstance();
        Collection<TransportBase> allPresentChannels = appPlatform.channels.values();
        // Cacheable channels are filtered here. An empty channel map turns the list into null,
        // which the check below treats like an empty result and logs as an error.
        ArrayList<TransportBase> channelsList = new ArrayList<>(allPresentChannels.size());
        if (allPresentChannels.size() > 0) {
            for (TransportBase channel : allPresentChannels) {
                if (channel.isCacheable()) {
                    channelsList.add(channel);
                }
            }
        } else {
            channelsList = null;
        }
        // Every cacheable channel in the map must be an ExtendedTransportFactory, or toArray
        // throws ArrayStoreException.
        ExtendedTransportFactory[] channels = channelsList == null ? null : channelsList.toArray(new ExtendedTransportFactory[channelsList.size()]);
        if (channels == null || channels.length == 0) {
            Log2.error(TAG, "No external channel is available", null);
            return;
        }
        for (ExtendedTransportFactory channel2 : channels) {
            if (channel2.isCacheable()) {
                try {
                    // keeps the checked exception reachable for the catch below
                    if (false) {
                        throw (TException) null;
                    }
                    // A channel with no default endpoint adds no route and is passed over
                    // silently. A TException is logged per channel and does not stop the
                    // loop.
                    Route outgoingEndPoint = channel2.getDefaultEndpoint();
                    if (outgoingEndPoint != null) {
                        // The route is added under the channel's name.
                        router.addRoute(channel2.getName(), outgoingEndPoint);
                    }
                } catch (TException e) {
                    Log2.warning(TAG, "Couldn't add route for channel: " + channel2.getName() + ". Reason :" + e.getMessage(), null);
                }
            }
        }
    }
}
