package i4;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.jmdns.ServiceInfo;

/** Builds a jmdns ServiceInfo from a qualified-name map and TXT bytes through jmdns' public API. */
public final class n0 {
    public static Object u;
    public final ServiceInfo info;

    public n0(Map<ServiceInfo.Fields, String> names, int port, int weight, int priority, boolean persistent, byte[] text) {
        String type = "_" + names.get(ServiceInfo.Fields.Application) + "._" + names.get(ServiceInfo.Fields.Protocol) + "."
                + names.get(ServiceInfo.Fields.Domain) + ".";
        info = ServiceInfo.create(type, names.get(ServiceInfo.Fields.Instance), names.get(ServiceInfo.Fields.Subtype),
                port, weight, priority, persistent, text);
    }

    /** The name parts of a service type, e.g. "_amzn-wplay._tcp.local.". */
    public static HashMap o(String type) {
        return new HashMap(ServiceInfo.create(type, "", 0, "").getQualifiedNameMap());
    }

    /** The name map with empty parts made empty strings. */
    public static HashMap m(HashMap names) {
        HashMap out = new HashMap();
        for (ServiceInfo.Fields f : ServiceInfo.Fields.values()) {
            Object v = names.get(f);
            out.put(f, v == null ? "" : v);
        }
        return out;
    }

    /** DNS-SD TXT bytes: each "key=value" with a length byte in front. */
    public static byte[] w(Map properties) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Object o : properties.entrySet()) {
            Map.Entry e = (Map.Entry) o;
            byte[] kv = (e.getKey() + (e.getValue() == null ? "" : "=" + e.getValue())).getBytes(StandardCharsets.UTF_8);
            if (kv.length > 255) continue;
            out.write(kv.length);
            out.write(kv, 0, kv.length);
        }
        return out.toByteArray();
    }

    public String d() {
        return info.getQualifiedName();
    }
}
