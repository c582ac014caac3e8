/*
 * Platform contract that takes its options and context from the SessionManager it is built with
 * and, during construction, tries each class name in PluginNames. PlatformManager casts its parent
 * platform to this class to answer plugin lookups from the inherited pluginInstances map.
 */
package app.platform2;

import android.content.Context;

import androidx.fragment.app.x_2;

import core.Log2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import registry.PluginNames;

public class PluginResolver extends PlatformInitializerBase {
    public static final int defaultFlags;

    public final boolean hasPlugin(Class clazz) {
        return this.pluginInstances.containsKey(clazz);
    }

    static {
        defaultFlags = 0;
    }

    public PluginResolver(SessionManager manager) {
        // The manager must also be a ContextHolder, or the cast throws ClassCastException.
        ContextHolder temp = (ContextHolder) manager;
        this.options = temp;
        Context context = this.context = temp.context;
        List plugins = PluginNames.names;
        Log2.debug("PluginResolver", "ENTER Activate Plugins", null);
        context.getApplicationContext();
        Iterator it = ((List<String>) PluginNames.names).iterator();
        while (it.hasNext()) {
            String plugin = (String) it.next();
            try {
                Log2.debug("PluginResolver", "Loading class:" + plugin, null);
                Class runnerClass = Class.forName(plugin);
                // A class that loads and instantiates reaches the RuntimeException below, which
                // the last catch logs, so the loop moves on to the next name.
                runnerClass.newInstance();
                Log2.error("PluginResolver", "Not a Plug In:" + plugin, null);
                throw new RuntimeException("Not a Plugin:" + plugin);
            } catch (ClassNotFoundException e) {
                Log2.info("PluginResolver", "Plugin ClassNotFoundException; ignore; class=" + plugin, null);
            } catch (IllegalAccessException e2) {
                Log2.error("PluginResolver", "Exception loading plugin.", e2);
            } catch (InstantiationException e3) {
                Log2.error("PluginResolver", "Cannot create plugin.", e3);
            } catch (Exception e4) {
                Log2.error("PluginResolver", "Exception configuring plugin.", e4);
            }
        }
        Log2.debug("PluginResolver", "EXIT Activate Plugins", null);
    }

    /**
     * Throws when clazz is absent; hasPlugin answers the same question without throwing.
     */
    public final Plugin getPlugin(Class clazz) {
        HashMap hashMap = this.pluginInstances;
        if (hashMap.containsKey(clazz)) {
            return (Plugin) hashMap.get(clazz);
        }
        throw new x_2(3);
    }
}
