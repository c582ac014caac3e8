/*
 * Builds a core.Route only when the input is a literal IPv4 or IPv6 address, as judged by
 * InetAddressUtils. A null input, a hostname or any other text produces null.
 */
package address;

import org.apache.http.conn.util.InetAddressUtils;

import core.Route;
import core.StringUtils;

public abstract class HostParser {
    public static Route parse(String addressOrHostname) {
        String ipv4Address = null;
        String ipv6Address = null;
        // a hostname is never kept, only literal IP addresses
        String hostname = null;

        if (addressOrHostname != null) {
            if (InetAddressUtils.isIPv4Address(addressOrHostname)) {
                ipv4Address = addressOrHostname;
            }
            else if (InetAddressUtils.isIPv6Address(addressOrHostname)) {
                ipv6Address = addressOrHostname;
            }
        }

        if (!StringUtils.isEmpty(hostname) || !StringUtils.isEmpty(ipv4Address) || !StringUtils.isEmpty(ipv6Address)) {
            Route ipv6 = new Route();
            ipv6.init();
            ipv6.setIpv4(ipv4Address);
            ipv6.setIpv6(ipv6Address);
            return ipv6;
        }

        return null;
    }
}
