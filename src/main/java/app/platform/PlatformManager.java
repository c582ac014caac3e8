/*
 * Brings a service platform up and down. setup creates a worker pool, registers the built-in
 * system services and builds a listening router per channel, secure and plain. start and stop are
 * synchronized and guarded by the started flag; they start or stop the system-service hosts, and
 * start hands each router to the pool, rebuilding routers that an earlier stop ended.
 * createFactory sends system services to the cache channel, network events fan out to channel
 * factories and discovery, and the registrar held in systemServices is given to every router.
 */
package app.platform;

import runtime.PlatformContract;
import androidx.appcompat.widget.h4_2;

import app.concurrent.NetworkFlags;
import app.concurrent.TaskExecutor;

import app.platform2.PlatformInitializerBase;
import app.platform2.PluginResolver;

import app.viewmodel.extras.ExtendedTransportFactory;
import app.viewmodel.extras.TransportFactory;
import app.viewmodel.extras.TransportServer;
import app.viewmodel.extras.WhisperLinkServerTransport;

import prefs.PreferenceHelper;

import device.manager.DeviceManagerService;
import device.manager.RegistrarService;
import device.manager.ServiceProvider;
import device.manager.TransportRouter;

import misc.Casts;
import app.ui.BackCallbackFactory;

import org.apache.thrift.TException;

import org.apache.thrift.transport.TServerSocket;

import org.apache.thrift.transport.TServerTransport;

import transport.worker.ServiceTransport;

import core.Log2;
import core.ServiceDescription;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public final class PlatformManager extends app.platform2.PlatformManager {
    public static final int STATE_IDLE = 0;
    /**
     * Created in setup. Routers receive it, and start submits each router's start task to it.
     */
    public TaskExecutor connectionPool;
    public PlatformContract config;
    public HashMap settings;
    /**
     * Extra system-service registries, checked by createFactory and started and stopped together
     * with systemServices.
     */
    public final LinkedList systemServiceGroups = new LinkedList();
    public SystemServiceRegistry systemServices;
    /**
     * volatile so reads outside the instance lock see the latest value; start and stop change it
     * while holding the lock.
     */
    public volatile boolean started;
    /**
     * Built by loadRouters with up to two per channel. start submits each one to the pool and stop
     * ends each one.
     */
    public ArrayList routers;

    public static synchronized PlatformManager getInstance2() {
        return app.platform2.PlatformManager.instance;
    }

    @Override
    public final synchronized void setup(PlatformContract config) {
        this.config = config;
        this.connectionPool = new TaskExecutor("ExternalConnectionPool");
        this.config.getClass();
        this.connectionPool.initialize(100, true);
        super.setup(config);
        loadSystemServices();
        this.settings = ((PlatformInitializerBase) this.config).buildPluginMap();
        ((PlatformInitializerBase) this.config).getClass();
        Iterator iter = ((PlatformInitializerBase) this.config).registry.getService(ServiceProvider.class).iterator();
        if (iter.hasNext()) {
            Casts.consume(iter.next());
            throw null;
        }
        loadRouters();
    }

    @Override
    public final TransportFactory createFactory(ServiceDescription component, String transport) {
        // With no component the given transport name is used as is. A component found in
        // systemServices or in any registry of systemServiceGroups is forced onto the cache
        // channel.
        if (component != null) {
            String componentId = component.serviceId;
            boolean isSystem = false;
            if (!this.systemServices.services.containsKey(componentId)) {
                Iterator servicesIterator = this.systemServiceGroups.iterator();
                while (servicesIterator.hasNext()) {
                    if (((SystemServiceRegistry) servicesIterator.next()).services.containsKey(componentId)) {
                        isSystem = true;
                        break;
                    }
                }
            } else {
                isSystem = true;
            }
            // System services are always reached through the "cache" channel.
            if (isSystem) {
                transport = "cache";
            }
        }
        return (TransportFactory) this.channelFactories.get(transport);
    }

    @Override
    public final void addHandler(NetworkFlags event) {
        Log2.debug("PlatformManager", "onNetworkEvent " + event.toString(), null);
        // Each channel factory gets the event first; later the registrar's discovery manager gets
        // it, or the event is only logged if system services are not loaded yet.
        Iterator iter = this.channels.values().iterator();
        while (iter.hasNext()) {
            ((ExtendedTransportFactory) iter.next()).setListener(event);
        }
        h4_2 eventManager = this.serviceHost;
        synchronized (((Set) eventManager.c)) {
            Iterator eventManagerIterator = ((Set) eventManager.c).iterator();
            while (eventManagerIterator.hasNext()) {
                Casts.consume(eventManagerIterator.next());
                try {
                    throw null;
                } catch (Exception e) {
                    Log2.warn("EventManager", "Exception when calling listener :" + (Object) null, null);
                }
            }
        }
        RegistrarService registrar = getRegistrar();
        if (registrar != null) {
            registrar.discoveryManager.onNetworkEvent(event);
        } else {
            Log2.error("PlatformCoreManager", "Explorer onNetworkEvent change ignored since registrar is null", null);
        }
    }

    @Override
    public final synchronized void start() throws TException {
        // A repeated start is ignored while started is true, so servers and routers are not
        // started twice.
        if (this.started) {
            Log2.debug("PlatformCoreManager", "Start request ignored; already started.", null);
            return;
        }
        this.started = true;
        super.start();
        // Routers that stop() ended cannot serve again, so a restart builds them anew on the
        // channels' new server transports.
        if (!this.routers.isEmpty() && ((TransportRouter) this.routers.get(0)).stopped.get()) {
            loadRouters();
        }
        Log2.debug("PlatformCoreManager", "Starting system servers...", null);
        List systemServiceGroups = this.systemServiceGroups;
        if (systemServiceGroups != null) {
            Iterator iterator = systemServiceGroups.iterator();
            while (iterator.hasNext()) {
                ((SystemServiceRegistry) iterator.next()).manager.start3();
            }
        }
        // The group registries start first, then the core registry that holds the registrar.
        systemServices.manager.start3();
        Log2.info("PlatformCoreManager", "Start listening on external connections", null);
        Iterator iterator = this.routers.iterator();
        while (iterator.hasNext()) {
            // Each router is submitted to the connection pool as a task named startRouter.
            this.connectionPool.executeNamed(new androidx.appcompat.widget.j_2(13, this, (TransportRouter) iterator.next()), "startRouter");
        }
        Log2.debug("PlatformCoreManager", "Started.", null);
    }

    @Override
    public final synchronized void stop() {
        this.started = false;
        Log2.info("PlatformCoreManager", "Stopping routers.", null);
        Iterator iterator = this.routers.iterator();
        while (iterator.hasNext()) {
            ((TransportRouter) iterator.next()).stop();
        }
        Log2.info("PlatformCoreManager", "Stopping discovery.", null);
        RegistrarService registrar = getRegistrar();
        if (registrar != null) {
            registrar.stopDiscovery();
        }
        super.stop();
        Log2.info("PlatformCoreManager", "Stopping system servers.", null);
        List systemServiceGroups = this.systemServiceGroups;
        if (systemServiceGroups != null) {
            Iterator groupIterator = systemServiceGroups.iterator();
            while (groupIterator.hasNext()) {
                ((SystemServiceRegistry) groupIterator.next()).manager.stopSafely();
            }
        }
        systemServices.manager.stopSafely();
        Log2.info("PlatformCoreManager", "Stopped.", null);
    }

    /**
     * Wraps the channel's server transport, then builds a TransportRouter bound to the registrar
     * and the pool. Returns null, with a warning, when no transport is obtained or any step
     * throws.
     */
    public final TransportRouter createRouter(ExtendedTransportFactory transport, boolean secure) {
        String name = transport.getName();
        TransportRouter router = null;
        try {
            TServerTransport external = createTransport(transport, secure);
            RegistrarService registrar = getRegistrar();
            if (external == null) {
                Log2.warn("PlatformCoreManager", "Failed to create ServerTransport", null);
            } else {
                if (secure) {
                    PreferenceHelper.requireSecure(getService(TransportServer.class));
                    throw null;
                }
                WhisperLinkServerTransport wrapped = new WhisperLinkServerTransport(external, name, false);
                router = new TransportRouter(wrapped, registrar, secure, this.connectionPool, name);
                Log2.debug("PlatformCoreManager", "Loaded Service router for external transport=" + name + ", secure=" + secure, null);
                return router;
            }
        } catch (Exception e) {
            // Stops a router that was already built when a later step threw.
            if (router != null) {
                router.stop();
            }
        }
        Log2.warn("PlatformCoreManager", "Failed to start service router for " + name + ", secure=" + secure, null);
        return null;
    }

    /**
     * Null until loadSystemServices has run; afterwards, the service stored under the registrar's
     * id.
     */
    public final synchronized RegistrarService getRegistrar() {
        SystemServiceRegistry systemServiceRegistry = this.systemServices;
        if (systemServiceRegistry == null) {
            return null;
        }
        return (RegistrarService) (ServiceHandlerBase) systemServiceRegistry.services.get("amzn.reg");
    }

    // Tries up to three times to obtain a server transport for the channel.
    public static TServerTransport createTransport(ExtendedTransportFactory transportInfo, boolean secure) {
        TServerTransport transport = null;
        // The loop ends on the first non-null transport. If all three attempts throw or return
        // null, null is returned. Secure mode asks for the fallback server transport.
        for (int retries = 0; transport == null && retries < 3; retries++) {
            try {
                if (secure) {
                    transport = transportInfo.getFallbackServerTransport();
                    Log2.debug("PlatformCoreManager", "Created secure transport:" + transport, null);
                    if (transport instanceof TServerSocket) {
                        Log2.info("PlatformCoreManager", "  A ServerSocket with non-null content?" + (((TServerSocket) transport).getServerSocket() != null), null);
                    }
                } else {
                    transport = transportInfo.getServerTransport();
                }
            } catch (Exception e) {
                Log2.error("PlatformCoreManager", "Exception when creating server transport for channel :" + transportInfo.getName() + ": is secure? :" + secure + ", retries=" + retries, e);
            }
        }
        return transport;
    }

    public final void loadRouters() {
        TransportRouter tlsRouter = null;
        Log2.debug("PlatformCoreManager", "loading routers", null);
        // Capacity of two per channel leaves room for a secure and a plain router each.
        this.routers = new ArrayList(this.channels.size() * 2);
        // Secure routers are tried only when a TransportServer service is present.
        boolean supportTLS = hasService(TransportServer.class);
        Iterator transports = this.channels.values().iterator();
        while (transports.hasNext()) {
            ExtendedTransportFactory transport = (ExtendedTransportFactory) transports.next();
            if (supportTLS) {
                tlsRouter = createRouter(transport, true);
                if (tlsRouter != null) {
                    this.routers.add(tlsRouter);
                }
            }
            TransportRouter router = createRouter(transport, false);
            if (router != null) {
                this.routers.add(router);
            }
            // A channel that got neither router is stopped, since no router would listen on it.
            if (tlsRouter == null && router == null) {
                transport.stop();
            }
        }
    }

    /**
     * Puts the registrar, its callback transport and a DeviceManagerService into one map keyed by
     * service id, then wraps the map in systemServices. A later service with a repeated id
     * replaces the earlier one.
     */
    public final void loadSystemServices() {
        Log2.debug("PlatformCoreManager", "Loading system services:", null);
        HashMap serviceMap = new HashMap();
        RegistrarService registrar = new RegistrarService();
        serviceMap.put(registrar.description.serviceId, registrar);
        Log2.debug("PlatformCoreManager", "Registrar loaded.", null);
        ServiceTransport serviceHandler = registrar.callbackHelper;
        serviceMap.put(serviceHandler.description.serviceId, serviceHandler);
        Log2.debug("PlatformCoreManager", "ServiceDiscovery loaded.", null);
        // Built on the registrar's discovery manager.
        ServiceTransport dms = new DeviceManagerService(registrar.discoveryManager);
        serviceMap.put(dms.description.serviceId, dms);
        Log2.debug("PlatformCoreManager", "DeviceManagerService loaded", null);
        ((PluginResolver) this.config).getClass();
        serviceMap.putAll(new HashMap());
        this.systemServices = new SystemServiceRegistry(serviceMap, registrar);
        Log2.debug("PlatformCoreManager", "Loading factory system services:", null);
        ((PlatformInitializerBase) this.config).getClass();
        List factories = ((PlatformInitializerBase) this.config).registry.getService(BackCallbackFactory.class);
        // An exception here is logged and swallowed, so setup goes on with the core system
        // services already loaded.
        try {
            Iterator iter = factories.iterator();
            if (iter.hasNext()) {
                Casts.consume(iter.next());
                throw null;
            }
        } catch (Exception e2) {
            Log2.error("PlatformCoreManager", "Failed to load factory services", e2);
        }
    }
}
