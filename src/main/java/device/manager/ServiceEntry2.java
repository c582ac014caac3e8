/*
 * Groups a service description with its channel list, a timed flag and a service id, each stored
 * as given in final fields.
 */
package device.manager;

import java.util.List;
import core.ServiceDescription;

public final class ServiceEntry2
{
    public final ServiceDescription description;
    public final List channels;
    public final boolean timed;
    public final String serviceId;

    public ServiceEntry2(ServiceDescription description1, List list, boolean flag, String s)
    {
        description = description1;
        channels = list;
        timed = flag;
        serviceId = s;
    }
}
