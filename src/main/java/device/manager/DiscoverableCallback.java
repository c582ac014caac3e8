/*
 * Relays a discoverable state change to a RegistrarListener: kind 0 reports the service's name as
 * started, and any other kind reports it as stopped. onResponse casts the response object to
 * RegistrarListener and passes it to notifyRegistrar, while onResultCode only logs the failure
 * code.
 */
package device.manager;

import app.concurrent.ResponseCallback;
import org.apache.thrift.TException;
import core.Log2;
import core.RegistrarListener;

public final class DiscoverableCallback
    implements ResponseCallback
{
    public final int kind;
    public final DiscoveryService service;

    public DiscoverableCallback(DiscoveryService discoveryservice, int i)
    {
        kind = i;
        service = discoveryservice;
    }

    /**
     * Calls getServiceName on each notification; kind 0 goes to onDiscoverableStarted, and every
     * other value, negatives included, goes to onDiscoverableStopped.
     */
    public final void notifyRegistrar(RegistrarListener registrarlistener)
        throws TException
    {
        switch (kind)
        {
        case 0:
            registrarlistener.onDiscoverableStarted(service.getServiceName());
            break;

        default:
            registrarlistener.onDiscoverableStopped(service.getServiceName());
            break;
        }
    }

    /**
     * Both branches log the same message, so kind does not change the output, and no listener is
     * notified on this path.
     */
    @Override
    public final void onResultCode(int i)
    {
        switch (kind)
        {
        case 0:
            Log2.logError("RegistrarService", (new StringBuilder("Failed to connect to discoverable complete callback: ")).append(i).toString(), null);
            break;

        default:
            Log2.logError("RegistrarService", (new StringBuilder("Failed to connect to discoverable complete callback: ")).append(i).toString(), null);
            break;
        }
    }

    @Override
    public final void onResponse(Object obj)
        throws TException
    {
        switch (kind)
        {
        case 0:
            notifyRegistrar((RegistrarListener)obj);
            break;

        default:
            notifyRegistrar((RegistrarListener)obj);
            break;
        }
    }
}
