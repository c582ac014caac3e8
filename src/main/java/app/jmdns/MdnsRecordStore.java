package app.jmdns;

import java.util.HashMap;
import java.util.Map;

/** mDNS records by service name. */
public final class MdnsRecordStore {
    public final Map recordMap = new HashMap();

    public synchronized MdnsRecord find(String name) {
        return (MdnsRecord) recordMap.get(name);
    }
}
