/*
 * Reads a resolved service's TXT properties as raw bytes keyed by property name, and decodes byte
 * ranges as UTF-8 text.
 */
package mdnsimpl;

import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.jmdns.ServiceInfo;

/** A resolved service's TXT properties read through jmdns' public API. */
public final class TxtRecordImpl {
    private final ServiceInfo info;

    public TxtRecordImpl(ServiceInfo info) {
        this.info = info;
    }

    public Map getProperties() {
        Map<String, byte[]> m = new HashMap<>();
        for (Enumeration<String> e = info.getPropertyNames(); e.hasMoreElements(); ) {
            String k = e.nextElement();
            // Values stay as bytes; callers decode them, for example with decodeString.
            m.put(k, info.getPropertyBytes(k));
        }
        return m;
    }

    /**
     * off and len must fall within bytes, or the String constructor throws
     * IndexOutOfBoundsException.
     */
    public static String decodeString(int off, int len, byte[] bytes) {
        return new String(bytes, off, len, StandardCharsets.UTF_8);
    }
}
