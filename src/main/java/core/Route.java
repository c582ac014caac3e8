/*
 * Describes one way to reach a device: addresses, SSID, URI and two ports. Only ipv4, ipv6, uri,
 * port and securePort travel in the Thrift struct (ids 1–5) and take part in update, equals and
 * hashCode. ipAddress, secondaryAddress, macAddress and ssid are neither written nor read here and
 * are kept only by the copy constructor.
 */
package core;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/** One way to reach a device on a channel: addresses and ports. */
public class Route {
    public String ipv4;
    public String ipv6;
    public String ipAddress;
    public String secondaryAddress;
    public String macAddress;
    public String ssid;
    public String uri;
    public int port;
    public int securePort;

    public Route() {
    }

    /**
     * Copies all nine fields, while update copies only five.
     */
    public Route(Route o) {
        ipv4 = o.ipv4;
        ipv6 = o.ipv6;
        ipAddress = o.ipAddress;
        secondaryAddress = o.secondaryAddress;
        macAddress = o.macAddress;
        ssid = o.ssid;
        uri = o.uri;
        port = o.port;
        securePort = o.securePort;
    }

    public void init() {
        // Sets both ports to -1, since a fresh Route otherwise holds 0, and write always emits
        // whatever port values are held.
        port = -1;
        securePort = -1;
    }

    public void setIpv4(String ip) { ipv4 = ip; }

    public void setIpv6(String ip) { ipv6 = ip; }

    public void update(Route o) {
        // A null source leaves this route unchanged; otherwise the five wire fields are
        // overwritten, nulls included.
        if (o == null) return;
        ipv4 = o.ipv4; ipv6 = o.ipv6; uri = o.uri; port = o.port; securePort = o.securePort;
    }

    public static Route read(TProtocol p) throws TException {
        Route r = new Route();
        p.readStructBegin();
        for (TField f = p.readFieldBegin(); f.type != TType.STOP; f = p.readFieldBegin()) {
            switch (f.id) {
                case 1: r.ipv4 = p.readString(); break;
                case 2: r.ipv6 = p.readString(); break;
                case 3: r.uri = p.readString(); break;
                case 4: r.port = p.readI32(); break;
                case 5: r.securePort = p.readI32(); break;
                default: TProtocolUtil.skip(p, f.type);
            }
            p.readFieldEnd();
        }
        p.readStructEnd();
        return r;
    }

    public void write(TProtocol p) throws TException {
        p.writeStructBegin(new TStruct("Route"));
        Structs.str(p, 1, ipv4);
        Structs.str(p, 2, ipv6);
        Structs.str(p, 3, uri);
        // Ports are written even when they are -1 or 0, while null strings are omitted.
        Structs.i32(p, 4, port);
        Structs.i32(p, 5, securePort);
        p.writeFieldStop();
        p.writeStructEnd();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Route)) return false;
        Route r = (Route) o;
        return StringUtils.isEqual(ipv4, r.ipv4) && StringUtils.isEqual(ipv6, r.ipv6) && StringUtils.isEqual(uri, r.uri)
                && port == r.port && securePort == r.securePort;
    }

    /**
     * Hashes the same five fields that equals compares, so equal routes get equal hashes.
     */
    @Override
    public int hashCode() { return java.util.Objects.hash(ipv4, ipv6, uri, port, securePort); }

    @Override
    public String toString() { return "Route(" + ipv4 + "," + ipv6 + "," + uri + "," + port + "," + securePort + ")"; }
}
