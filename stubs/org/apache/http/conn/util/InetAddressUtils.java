// Stand-in for Apache HttpClient InetAddressUtils: tells literal IPv4 and IPv6 addresses apart.
package org.apache.http.conn.util;

import java.util.regex.Pattern;

public final class InetAddressUtils {
    private static final Pattern IPV4 = Pattern.compile("^(25[0-5]|2[0-4]\\d|[0-1]?\\d?\\d)(\\.(25[0-5]|2[0-4]\\d|[0-1]?\\d?\\d)){3}$");
    private static final Pattern IPV6_STD = Pattern.compile("^(?:[0-9a-fA-F]{1,4}:){7}[0-9a-fA-F]{1,4}$");
    private static final Pattern IPV6_HEX = Pattern.compile("^((?:[0-9A-Fa-f]{1,4}(?::[0-9A-Fa-f]{1,4})*)?)::((?:[0-9A-Fa-f]{1,4}(?::[0-9A-Fa-f]{1,4})*)?)$");

    public static boolean isIPv4Address(String s) { return IPV4.matcher(s).matches(); }

    /**
     * HttpClient also caps compressed forms at seven colons; this stub does not.
     */
    public static boolean isIPv6Address(String s) { return IPV6_STD.matcher(s).matches() || IPV6_HEX.matcher(s).matches(); }
}
