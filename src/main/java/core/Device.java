/*
 * Holds a device record and moves it over a Thrift protocol. read fills fields by id from 1 to 15
 * and skips unknown ids; write emits the same ids in ascending order. The copy constructor gives
 * routes its own map and new Route objects but shares the other objects. Equality compares
 * identity, type, account hint and routes, while hashing uses only uuid. issetFlags records
 * whether deviceType and version were set, either through their setters or by read.
 */
package core;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/** A WhisperLink device: identity, kind and its routes by channel ("inet", "cloud" ...). */
public class Device {
    public String uuid;
    public String friendlyName;
    public int deviceType;
    public String accountHint;
    public String family;
    public String category;
    public String hash;
    public String cdsId;
    public String hostName;
    public String userAgent;
    public DeviceInfo info;
    public int protocolVersion;
    public int version;
    public ExtendedInfo extendedInfo;
    public Map routes;
    /**
     * Index 0 marks deviceType and index 1 marks version; only setDeviceType and setVersion set
     * them.
     */
    public boolean[] issetFlags = new boolean[2];

    public Device() {
    }

    public Device(Device o) {
        uuid = o.uuid;
        friendlyName = o.friendlyName;
        deviceType = o.deviceType;
        accountHint = o.accountHint;
        family = o.family;
        category = o.category;
        hash = o.hash;
        cdsId = o.cdsId;
        hostName = o.hostName;
        userAgent = o.userAgent;
        // info and extendedInfo are shared with the source device, not copied.
        info = o.info;
        protocolVersion = o.protocolVersion;
        version = o.version;
        extendedInfo = o.extendedInfo;
        issetFlags = o.issetFlags.clone();
        if (o.routes != null) {
            // The copy gets its own map with each Route rebuilt, so adding or replacing routes on
            // one device does not affect the other.
            routes = new HashMap();
            for (Object e : o.routes.entrySet()) {
                Map.Entry en = (Map.Entry) e;
                routes.put(en.getKey(), new Route((Route) en.getValue()));
            }
        }
    }

    /**
     * A null routes map counts as zero routes.
     */
    public int getRoutesSize() { return routes == null ? 0 : routes.size(); }

    /** 0 while the device has no route. */
    public int getState() { return getRoutesSize(); }

    public void addRoute(String channel, Route route) {
        // The map is created on first use; a second route on the same channel replaces the first.
        if (routes == null) routes = new HashMap();
        routes.put(channel, route);
    }

    public void setDeviceType(int t) { deviceType = t; issetFlags[0] = true; }

    public void setVersion(int v) { version = v; issetFlags[1] = true; }

    /** Same identity, kind and routes. */
    public boolean matches(Device o) {
        // family, version, category, hash and the other remaining fields are not compared, so
        // devices that differ only in those fields are equal.
        return o != null && StringUtils.isEqual(uuid, o.uuid) && StringUtils.isEqual(friendlyName, o.friendlyName)
                && deviceType == o.deviceType && StringUtils.isEqual(accountHint, o.accountHint)
                && StringUtils.isEqual(routes, o.routes);
    }

    @Override
    public boolean equals(Object o) { return o instanceof Device && matches((Device) o); }

    /**
     * Only uuid is hashed, so devices with the same uuid share a hash even when other compared
     * fields differ.
     */
    @Override
    public int hashCode() { return uuid == null ? 0 : uuid.hashCode(); }

    public void read(TProtocol p) throws TException {
        p.readStructBegin();
        // Fields can arrive in any order; headers are read until STOP, and readFieldEnd follows
        // every field, whether its id is known or not.
        for (TField f = p.readFieldBegin(); f.type != TType.STOP; f = p.readFieldBegin()) {
            switch (f.id) {
                case 1: uuid = p.readString(); break;
                case 2: friendlyName = p.readString(); break;
                // Going through the setter marks deviceType as set.
                case 3: setDeviceType(p.readI32()); break;
                case 4: accountHint = p.readString(); break;
                case 5: family = p.readString(); break;
                case 6: setVersion(p.readI32()); break;
                case 7: {
                    TMap m = p.readMapBegin();
                    // A routes field replaces any existing map instead of merging into it; keys
                    // are channel strings and values come from Route.read.
                    routes = new HashMap();
                    for (int i = 0; i < m.size; i++) {
                        String k = p.readString();
                        routes.put(k, Route.read(p));
                    }
                    p.readMapEnd();
                    break;
                }
                case 8: category = p.readString(); break;
                case 9: hash = p.readString(); break;
                case 10: cdsId = p.readString(); break;
                case 11: hostName = p.readString(); break;
                case 12: userAgent = p.readString(); break;
                case 13: protocolVersion = p.readI32(); break;
                case 14: info = DeviceInfo.read(p); break;
                case 15: extendedInfo = ExtendedInfo.read(p); break;
                // Skipping by the field's own type consumes an unknown field whole, so the next
                // header is read from the right place.
                default: TProtocolUtil.skip(p, f.type);
            }
            p.readFieldEnd();
        }
        p.readStructEnd();
    }

    public void write(TProtocol p) throws TException {
        p.writeStructBegin(new TStruct("Device"));
        Structs.str(p, 1, uuid);
        Structs.str(p, 2, friendlyName);
        Structs.i32(p, 3, deviceType);
        Structs.str(p, 4, accountHint);
        Structs.str(p, 5, family);
        Structs.i32(p, 6, version);
        // When routes is null, field 7 is left out.
        if (routes != null) {
            p.writeFieldBegin(new TField("routes", TType.MAP, (short) 7));
            p.writeMapBegin(new TMap(TType.STRING, TType.STRUCT, routes.size()));
            // Each entry writes its channel key and then its Route struct, which is the layout
            // read expects for field 7.
            for (Iterator it = routes.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry e = (Map.Entry) it.next();
                p.writeString((String) e.getKey());
                ((Route) e.getValue()).write(p);
            }
            p.writeMapEnd();
            p.writeFieldEnd();
        }
        Structs.str(p, 8, category);
        Structs.str(p, 9, hash);
        Structs.str(p, 10, cdsId);
        Structs.str(p, 11, hostName);
        Structs.str(p, 12, userAgent);
        Structs.i32(p, 13, protocolVersion);
        Structs.struct(p, 14, info);
        Structs.struct(p, 15, extendedInfo);
        // The field stop marks the end that read's loop waits for.
        p.writeFieldStop();
        p.writeStructEnd();
    }

    @Override
    public String toString() { return "Device(" + uuid + "," + friendlyName + "," + deviceType + "," + routes + ")"; }
}
