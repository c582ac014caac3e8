/*
 * Holds a listener and a subscription together with the services that match them, kept in a list
 * owned by this object.
 */
package device.manager;

import core.ServiceDescription;
import core.Subscription;

import filter.ChannelFilter;

import java.util.ArrayList;
import java.util.List;

public final class ServiceQuery
{
    public final ChannelFilter listener;
    public final ArrayList<ServiceDescription> results;
    public final Subscription device;
    
    public ServiceQuery(final ChannelFilter listener, final Subscription device, final List<ServiceDescription> list) {
        this.results = new ArrayList<ServiceDescription>();
        this.listener = listener;
        this.device = device;
        // The elements are copied into a new list, so later changes to the caller's list do not
        // alter results; a null list throws NullPointerException.
        this.results.addAll(list);
    }
}
