/*
 * Carries one service event to a RegistrarListener: kind 0 reports the device, description and
 * service name as added, and any other kind reports them as removed. A failed connection is logged
 * with its result code.
 */
package device.manager;

import app.concurrent.ResponseCallback;
import org.apache.thrift.TException;
import core.Device;
import core.Log2;
import core.RegistrarListener;
import core.ServiceDescription;

public final class ServiceCallback
    implements ResponseCallback
{
    public final Device device;
    public final ServiceDescription description;
    public final int kind;
    public final String serviceName;

    public ServiceCallback(Device device1, ServiceDescription servicedescription, String s, int i)
    {
        kind = i;
        device = device1;
        description = servicedescription;
        serviceName = s;
    }

    /**
     * The logged message names the added or removed callback by kind, matching the branch that
     * onResponse would have taken.
     */
    @Override
    public final void onResultCode(int i)
    {
        switch (kind)
        {
        case 0:
            Log2.logError("RegistrarService", (new StringBuilder("Failed to connect to service added callback: ")).append(i).toString(), null);
            break;

        default:
            Log2.logError("RegistrarService", (new StringBuilder("Failed to connect to service removed callback: ")).append(i).toString(), null);
            break;
        }
    }

    /**
     * The response object must be a RegistrarListener; otherwise the cast throws
     * ClassCastException before any listener call.
     */
    @Override
    public final void onResponse(Object obj)
        throws TException
    {
        RegistrarListener registrarlistener = (RegistrarListener)obj;
        switch (kind)
        {
        case 0:
            registrarlistener.onServiceAdded(device, description, serviceName);
            break;

        default:
            registrarlistener.onServiceRemoved(device, description, serviceName);
            break;
        }
    }
}
