package app.jmdns;

import java.util.HashSet;
import java.util.Set;

/** Names of services seen on the network. */
public final class ServiceTracker {
    public final Set services = new HashSet();
}
