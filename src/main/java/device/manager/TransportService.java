/*
 * A discovery service with a fixed type and name. It stops itself once network flags report no
 * wifiEth, and its stop passes itself, serviceCache and registrar to c_2.n.
 */
package device.manager;

import app.concurrent.NetworkFlags;
import discovery.DiscoveryManager2;
import java.util.HashMap;
import core.RegistrarInterface;

public final class TransportService extends AbstractDiscoveryService
{
    public static final HashMap TRANSPORT_MAP = new HashMap();
    public final String serviceName;
    public final String serviceType;

    public RegistrarInterface registrar;

    public ExplorerListener serviceCache;

    /**
     * Fixed at class load: transport "inet" maps to "icinet" and "cloud" maps to "ictcomm", and
     * every instance shares the map.
     */
    static
    {
        TRANSPORT_MAP.put("inet", "icinet");
        TRANSPORT_MAP.put("cloud", "ictcomm");
    }

    public TransportService(String s, String s1)
    {
        serviceType = s;
        serviceName = s1;
    }

    @Override
    public final void onStateChanged(NetworkFlags networkflags)
    {
        if (!networkflags.wifiEth)
            stop();
    }

    @Override
    public final String getServiceName()
    {
        return serviceName;
    }

    @Override
    public final String getServiceType()
    {
        return serviceType;
    }

    @Override
    public final void attach(DiscoveryManager2 discoverymanager2, RegistrarService registrarservice)
    {
        // The discovery manager must be a ExplorerListener and the registrar service a
        // RegistrarInterface for these assignments to compile.
        serviceCache = discoverymanager2;
        registrar = registrarservice;
    }

    /**
     * serviceCache and registrar stay null until attach has run, so calling stop before attach
     * passes nulls.
     */
    @Override
    public final void stop()
    {
        com.bumptech.glide.c_2.n(this, serviceCache, registrar);
    }


}
