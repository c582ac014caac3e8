/*
 * Four mutable network-type flags, all false by default. The copy constructor takes each flag from
 * another instance.
 */
package app.concurrent;

public final class NetworkFlags
{

    public boolean bluetooth;
    public boolean wifiEth;
    public boolean wifiEthMobile;
    public boolean mobilePref;

    public NetworkFlags()
    {
        mobilePref = false;
        bluetooth = false;
        wifiEth = false;
        wifiEthMobile = false;
    }

    public NetworkFlags(NetworkFlags c)
    {
        mobilePref = false;
        bluetooth = false;
        wifiEth = false;
        wifiEthMobile = false;
        mobilePref = c.mobilePref;
        bluetooth = c.bluetooth;
        wifiEth = c.wifiEth;
        wifiEthMobile = c.wifiEthMobile;
    }

    @Override
    public final String toString()
    {
        // Produces "WifiEth = true WifiEthMobile = false BT = false MobilePref = false" when only
        // wifiEth is set.
        return (new StringBuilder()).append("WifiEth = ").append(wifiEth).append(" WifiEthMobile = ").append(wifiEthMobile).append(" BT = ").append(bluetooth).append(" MobilePref = ").append(mobilePref).toString();
    }
}
