/*
 * Base platform contract holding the Android context, the options holder and plugin instances, and
 * building the plugin map handed to the platform. buildPluginMap reads the channels in the
 * PlatformManager singleton, so only channels registered there when it runs are mapped.
 */
package app.platform2;

import android.content.Context;

import app.viewmodel.extras.ExtendedTransportFactory;

import core.Log2;

import app.jmdns.JmdnsDiscoveryManager;

import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import plugins.PluginLoader;

import registry.Registry;
import monitor.RemoteSettingsMonitor;

import runtime.PlatformContract;

import device.manager.TransportService;

public abstract class PlatformInitializerBase implements PlatformContract {
    /**
     * Static, so PlatformManager.setup and every subclass load plugins through this one loader.
     */
    public static final PluginLoader pluginLoader = new PluginLoader(1);
    public ContextHolder options;
    public Context context;
    public final HashMap pluginInstances = new HashMap<>();
    public final Registry registry = new Registry(0);
    public final RemoteSettingsMonitor settingsMonitor = new RemoteSettingsMonitor();

    /**
     * A channel whose name lookup or insert throws is logged and skipped, so the rest of setup
     * continues.
     */
    public static void putChannel(ConcurrentHashMap channels, ExtendedTransportFactory channel) {
        try {
            channels.put(channel.getName(), channel);
        } catch (Exception e) {
            Log2.warn("PlatformInitializerAndroidBase", "Failed to load external transport: " + channel + "message=" + e.getMessage(), null);
        }
    }

    /**
     * The mdns entry is always present. A channel whose name has no TRANSPORT_MAP entry is left
     * out, and two channels with the same service name leave only the later one.
     */
    public final HashMap buildPluginMap() {
        HashMap plugins = new HashMap<>();
        plugins.put("mdns", new JmdnsDiscoveryManager(this.context));
        for (ExtendedTransportFactory channelPlugin : (Collection<ExtendedTransportFactory>) PlatformManager.getInstance().channels.values()) {
            String internalName = channelPlugin.getName();
            String externalName = (String) TransportService.TRANSPORT_MAP.get(internalName);
            TransportService transport = null;
            if (externalName != null) {
                transport = new TransportService(internalName, externalName);
            }
            if (transport != null) {
                plugins.put(transport.serviceName, transport);
            }
        }
        return plugins;
    }
}
