package core;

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
        port = -1;
        securePort = -1;
    }

    public void setIpv4(String ip) { ipv4 = ip; }

    public void setIpv6(String ip) { ipv6 = ip; }

    public void update(Route o) {
        if (o == null) return;
        ipv4 = o.ipv4; ipv6 = o.ipv6; uri = o.uri; port = o.port; securePort = o.securePort;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Route)) return false;
        Route r = (Route) o;
        return StringUtils.isEqual(ipv4, r.ipv4) && StringUtils.isEqual(ipv6, r.ipv6) && StringUtils.isEqual(uri, r.uri)
                && port == r.port && securePort == r.securePort;
    }

    @Override
    public int hashCode() { return java.util.Objects.hash(ipv4, ipv6, uri, port, securePort); }

    @Override
    public String toString() { return "Route(" + ipv4 + "," + ipv6 + "," + uri + "," + port + "," + securePort + ")"; }
}
