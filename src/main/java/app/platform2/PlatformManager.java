/*
 * Process-wide singleton that owns the built platform state and two channel registries, internal
 * transport factories and external channels. initialize creates it once and runs setup, which
 * builds the services map, a persistent device id, the local device and the hosted-service
 * registry, then fills both registries. start and stop are counted through the static startCount:
 * only the first start brings up the platform, factories and channels in that order, and only the
 * stop that returns the count to zero tears them down in reverse. Service lookups try the
 * platform's own services first, then the parent PluginResolver's plugins.
 */
package app.platform2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;

import androidx.appcompat.widget.h4_2;
import androidx.fragment.app.x_2;

import callbacks.Callback;

import app.viewmodel.extras.CacheTransportFactory;
import channels.ChannelPlugin;
import app.viewmodel.extras.ExtendedTransportFactory;
import app.viewmodel.extras.TransportFactory;

import core.Device;
import core.DeviceCapabilities;
import core.DeviceInfo;
import core.Log2;
import core.ServiceDescription;
import core.StringUtils;

import database.HashServicesDatabase;

import discovery.Strings;

import external.ExternalChannel;

import extra.SecondaryChannel;

import java.security.InvalidParameterException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import local.DeviceManager;
import local.DeviceProvider;
import local.Registrar;

import logging.LogHandler;

import memory.MemoryChannelFactory;

import app.concurrent.NetworkFlags;

import plugins.PluginLoader;

import runtime.PlatformContract;

import app.settings.EnumHelpers;

import org.apache.thrift.TException;

public abstract class PlatformManager {
    /**
     * Set once by initialize; getInstance returns null before that.
     */
    public static app.platform.PlatformManager instance;
    /**
     * Static, so start and stop calls are counted across the whole process, not per manager.
     */
    public static final AtomicInteger startCount = new AtomicInteger();
    public GenericAndroidPlatform platformState;
    public PlatformContract parentPlatform;
    public final h4_2 serviceHost = new h4_2(2);
    /**
     * Internal factories keyed by name; setup replaces this map with one holding cache and memory.
     */
    public ConcurrentHashMap channelFactories = new ConcurrentHashMap<>();
    /**
     * External channels keyed by the name each reports; setup replaces this map too.
     */
    public ConcurrentHashMap channels = new ConcurrentHashMap<>();

    public static synchronized PlatformManager getInstance() {
        return instance;
    }

    /**
     * Throws InvalidParameterException on a second call. The cast throws ClassCastException unless
     * platform is a PlatformInitializerBase.
     */
    public static synchronized app.platform.PlatformManager initialize(PlatformContract platform) {
        if (instance != null) {
            throw new InvalidParameterException("Platform already initialized!!");
        }
        ((PlatformInitializerBase) platform).getClass();
        app.platform.PlatformManager wrapper = new app.platform.PlatformManager();
        // instance is published before setup runs, so getInstance already returns the wrapper
        // during setup; if setup throws, instance stays set and later initialize calls are
        // refused.
        instance = wrapper;
        wrapper.setup(platform);
        return wrapper;
    }

    /**
     * Without a context it returns a fixed default package name instead of failing.
     */
    public final String getAppPackage() {
        Context context = this.platformState.context;
        return context != null ? context.getPackageName() : "com.amzn.wp.default";
    }

    /**
     * An empty id is logged and answered with null; an unknown id also gives null from the map.
     */
    public final ExtendedTransportFactory getExternalChannel(String id) {
        ExtendedTransportFactory channel;
        if (StringUtils.isEmpty(id)) {
            Log2.warn("PlatformManager", "Input channel id is null, can't query external channel", null);
            channel = null;
        } else {
            channel = (ExtendedTransportFactory) this.channels.get(id);
        }
        return channel;
    }

    /**
     * Looks first in the platform's own services, then in the parent's plugin instances, which
     * requires the parent to be a PluginResolver; found in neither, it throws.
     */
    public final synchronized Plugin getService(Class serv) {
        GenericAndroidPlatform platform = this.platformState;
        if (platform != null && platform.services.containsKey(serv)) {
            return (Plugin) this.platformState.services.get(serv);
        }
        PlatformContract parent = this.parentPlatform;
        if (parent == null || !((PluginResolver) parent).hasPlugin(serv)) {
            throw new x_2(3);
        }
        return ((PluginResolver) this.parentPlatform).getPlugin(serv);
    }

    /**
     * Uses the same two-step lookup as getService, so a true result matches a getService call that
     * does not throw.
     */
    public final synchronized boolean hasService(Class serv) {
        GenericAndroidPlatform platform = this.platformState;
        if (platform == null || !platform.services.containsKey(serv)) {
            PlatformContract parent = this.parentPlatform;
            if (parent == null || !((PluginResolver) parent).hasPlugin(serv)) {
                return false;
            }
        }
        return true;
    }

    public void start() throws TException {
        Log2.info("PlatformManager", "Starting; waiting on platform.waitForStart().", null);
        GenericAndroidPlatform platform = this.platformState;
        // Throws NullPointerException here if setup has not set platformState.
        platform.getClass();
        synchronized (this) {
            // Only the first start, counter 1, runs the sequence; a second start makes it 2 and
            // returns, and that extra start needs its own stop.
            int counter = startCount.incrementAndGet();
            if (counter > 1) {
                Log2.info("PlatformManager", "Start request ignored; already started, counter=" + counter, null);
                return;
            }
            Log2.info("PlatformManager", "Starting platform; counter=" + counter, null);
            platform.start4();
            Log2.debug("PlatformManager", "Starting channel factories.", null);
            Iterator iter = this.channelFactories.values().iterator();
            while (iter.hasNext()) {
                ((TransportFactory) iter.next()).start();
            }
            Log2.debug("PlatformManager", "Start; initializing consumer.", null);
            for (ExtendedTransportFactory extCha : (Collection<ExtendedTransportFactory>) this.channels.values()) {
                extCha.start();
            }
            this.serviceHost.l();
            Log2.info("PlatformManager", "Started.", null);
        }
    }

    /**
     * Shares the monitor with the synchronized block in start, so a start and a stop never
     * interleave.
     */
    public synchronized void stop() {
        Log2.info("PlatformManager", "Stopping.", null);
        // Runs on every stop, before the counter is checked, including stops that are then
        // aborted.
        this.serviceHost.m();
        int counter = startCount.decrementAndGet();
        Log2.info("PlatformManager", "Stopping platform manager, counter=" + counter, null);
        // Example: after two starts the counter is 2; the first stop takes it to 1 and returns
        // here, and only the second, reaching 0, tears everything down.
        if (counter >= 1) {
            Log2.info("PlatformManager", "Stop aborted; other components are using the platform object; counter=" + counter, null);
            return;
        }
        // An unmatched stop would take the counter below zero; it is restored to 0 so the next
        // start runs the start sequence once.
        if (counter < 0) {
            startCount.incrementAndGet();
            Log2.info("PlatformManager", "Stop request ignored; already stopped.", null);
            return;
        }
        // Teardown is the reverse of start: external channels, internal factories, then the
        // platform state.
        for (ExtendedTransportFactory extCha : (Collection<ExtendedTransportFactory>) this.channels.values()) {
            extCha.stop();
        }
        Iterator iter = this.channelFactories.values().iterator();
        while (iter.hasNext()) {
            ((TransportFactory) iter.next()).stop();
        }
        this.platformState.stop();
        Log2.info("PlatformManager", "Stopped.", null);
    }

    /**
     * A null result makes createClientHolder fall back to its own search of channelFactories.
     */
    public abstract TransportFactory createFactory(ServiceDescription service, String channel);

    /**
     * Builds GenericAndroidPlatform from the initializer's options context, then installs the
     * internal and external channel maps. Each map is built fully before being assigned to its
     * field.
     */
    public void setup(PlatformContract platform) {
        this.parentPlatform = platform;
        PlatformInitializerBase initializer = (PlatformInitializerBase) platform;
        initializer.getClass();
        Iterator pluginIterator = PlatformInitializerBase.pluginLoader.load(PlatformPlugin.class).iterator();
        if (pluginIterator.hasNext()) {
            EnumHelpers.checkNullObject(pluginIterator.next());
            throw null;
        }
        initializer.getClass();
        GenericAndroidPlatform state = new GenericAndroidPlatform();
        // The initializer's options must carry a context; it backs the log handler, preferences,
        // device manager, database and registry below.
        Context context = state.context = initializer.options.context;
        Log2.info("WPLOG", "New log handler set is :" + String.valueOf(Log2.handler = new LogHandler(context)), null);
        (state.services = new HashMap<>()).put(PlatformServices.class, new PlatformServices(state));
        // Services are keyed by class; getService and hasService check this map before the parent
        // platform.
        state.services.put(Registrar.class, new Registrar());
        state.services.put(auth.StorageHolder.class, new auth.StorageHolder(context));
        Log2.info("GenericAndroidPlatform", "Initializing.", null);
        // The device id is kept in shared preferences, so later runs reuse it and isNew is true
        // only on the run that created it.
        SharedPreferences sharedPreferences = state.context.getSharedPreferences("WhisperLinkUUIDFile", 0);
        String uuid = sharedPreferences.getString("uuid", null);
        boolean isNew;
        if (uuid == null) {
            // New device id: upper-case hex MD5 of a random UUID plus the package name
            Context appContext = state.context;
            String longId = UUID.randomUUID().toString() + appContext.getPackageName();
            Log2.debug("DeviceIds", "m_szLongID " + longId, null);
            MessageDigest digest;
            try {
                digest = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                Log2.error("DeviceIds", "MessageDigst not found", e);
                digest = null;
            }
            digest.update(longId.getBytes(), 0, longId.length());
            byte[] bytes = digest.digest();
            String hex = new String();
            // Each byte becomes exactly two hex digits: a value up to 15, such as 10, gets a
            // leading 0 and becomes 0a, so the 16-byte digest gives 32 characters, upper-cased
            // next.
            for (int i = 0; i < bytes.length; i++) {
                int value = bytes[i] & 0xff;
                if (value <= 15) {
                    hex = Strings.concat(hex, "0");
                }
                hex = Strings.newBuilder(hex).append(Integer.toHexString(value)).toString();
            }
            uuid = hex.toUpperCase(Locale.US);
            Log2.debug("DeviceIds", "-------------DeviceID Generated------------:" + uuid, null);
            Log2.debug("DeviceIds", "DeviceUUID to return :" + uuid, null);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("uuid", uuid);
            // commit writes synchronously, so the id is stored before setup continues.
            editor.commit();
            isNew = true;
        } else {
            isNew = false;
        }
        Log2.info("GenericAndroidPlatform", "setupLocalDevice() UUID=" + uuid + " isNew=" + isNew, null);
        Device device = new Device();
        device.friendlyName = "";
        device.uuid = uuid;
        device.deviceType = 0;
        device.issetFlags[0] = true;
        state.router = device;
        device.routes = new HashMap<>();
        DeviceInfo info = new DeviceInfo(Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE, Build.VERSION.INCREMENTAL);
        DeviceCapabilities capabilities = new DeviceCapabilities();
        info.capabilities = capabilities;
        capabilities.version = 1;
        capabilities.issetFlags[0] = true;
        Device localDevice = state.router;
        localDevice.info = info;
        // The same DeviceManager is registered under both DeviceManager and DeviceProvider, so
        // lookups by either class return one object.
        DeviceManager deviceManager = state.deviceManager = new DeviceManager(state.context, localDevice);
        state.services.put(DeviceManager.class, deviceManager);
        state.services.put(DeviceManager.class, state.deviceManager);
        state.services.put(DeviceProvider.class, state.deviceManager);
        state.services.put(GenericAndroidPlatform.class, state);
        state.deviceManager.store.load();
        state.database = new HashServicesDatabase(state.context);
        state.registry = new h4_2(state.context, new MultiRoleAdapter(0));
        try {
            PackageManager packageManager = state.context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(state.context.getPackageName(), 128);
            BaseBundle metaData = applicationInfo.metaData;
            // The whisperplay metadata value is used as the id of an XML resource parsed into the
            // registry; without that key the platform hosts no services.
            if (metaData != null && metaData.containsKey("whisperplay")) {
                state.registry.k(packageManager.getResourcesForApplication(applicationInfo)
                        .getXml(applicationInfo.metaData.getInt("whisperplay")), applicationInfo.packageName);
                Log2.debug("GenericAndroidPlatform",
                        "Found " + ((List) state.registry.b).size() + " services, and " + ((List) state.registry.c).size()
                        + " dial services in " + applicationInfo.packageName + " xml", null);
            } else {
                Log2.info("GenericAndroidPlatform", "No Whisperplay XML, will not be hosting any services", null);
            }
        } catch (Exception e) {
            // Any failure while reading the package info or the XML is only logged, so setup still
            // completes without hosted services.
            Log2.error("GenericAndroidPlatform", "Error parsing Application XML file. No services will be hosted", e);
        }
        Log2.info("GenericAndroidPlatform", "Initialized.", null);
        // Assigned only once the platform state is fully built, before the channel maps are
        // created.
        this.platformState = state;
        // cache and memory are the internal factory names; memory is also the default id in
        // createClientHolder.
        ConcurrentHashMap factories = new ConcurrentHashMap<>();
        factories.put("cache", new CacheTransportFactory());
        Log2.info("PlatformOptionsImpl", "Added memory channel as internal channel", null);
        factories.put("memory", new MemoryChannelFactory());
        PluginLoader loader = PlatformInitializerBase.pluginLoader;
        Iterator factoryPlugins = loader.load(ChannelPlugin.class).iterator();
        if (factoryPlugins.hasNext()) {
            EnumHelpers.checkNullObject(factoryPlugins.next());
            throw null;
        }
        this.channelFactories = factories;
        ConcurrentHashMap externals = new ConcurrentHashMap<>();
        // Both external channels go through putChannel, so a channel that fails to register is
        // skipped with a warning.
        PlatformInitializerBase.putChannel(externals, new ExternalChannel(initializer.context, new Callback(state, 17)));
        PlatformInitializerBase.putChannel(externals, new SecondaryChannel());
        Iterator externalPlugins = loader.load(ChannelPlugin.class).iterator();
        if (externalPlugins.hasNext()) {
            EnumHelpers.checkNullObject(externalPlugins.next());
            throw null;
        }
        this.channels = externals;
    }

    public abstract void addHandler(NetworkFlags handler);
}
