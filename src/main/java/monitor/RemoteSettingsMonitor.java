package monitor;

import java.util.HashSet;
import java.util.Set;

/** Remote settings; this build has no remote source, so listeners are only registered. */
public final class RemoteSettingsMonitor {
    public final String logPrefix = "[RemoteSettings] ";
    public final Set<ListenerEntry> listeners = new HashSet<>();

    public void addListener(Object listener) {
        synchronized (listeners) {
            listeners.add(new ListenerEntry(listener));
        }
    }
}
