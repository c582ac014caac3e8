/*
 * Declares a discovery service's type and name, its lifecycle and network-state hooks, and attach,
 * which supplies the DiscoveryManager2 and RegistrarService it works with.
 */
package device.manager;

import app.concurrent.NetworkFlags;
import discovery.DiscoveryManager2;

public interface DiscoveryService
{
    String getServiceType();

    String getServiceName();

    void onCreate();

    void onStateChanged(NetworkFlags networkFlags);

    void attach(DiscoveryManager2 discovery_mgr, RegistrarService registrar);

    void reset2();

    void start();

    void stop();

    void onError();

    void pause();

    void resume();

    void onDestroy();
}
