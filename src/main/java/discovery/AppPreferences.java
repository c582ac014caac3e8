package discovery;

/** The mDNS explorer's settings. */
public final class AppPreferences {
    public final String serviceType = "_amzn-wplay._tcp.local.";
}
