// Stand-in for Glide's e_2 where R8 merged WhisperLink's transport-to-explorer lookup and datatransport's log tag.
package com.bumptech.glide;

import device.manager.DiscoveryService;
import discovery.DiscoveryManager2;

public final class e_2 {
    /** The id of the explorer that searches the given transport ("inet" gives "mdns"), or null. */
    public static String q(String transport) {
        if (transport == null) return null;
        for (DiscoveryService s : DiscoveryManager2.getExplorersByTransport(transport)) {
            return s.getServiceName();
        }
        return null;
    }

    /** The log tag of a datatransport component. */
    public static String t(String tag) {
        return "TransportRuntime." + tag;
    }
}
