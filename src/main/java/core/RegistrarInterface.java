/*
 * Declares the registrar operations: subscriptions and listeners, device lookups, discoverability
 * and searches over channels, registering and removing services and data exporters, and listing
 * devices, explorers and services. Only two members have bodies, and both are defaults that
 * delegate to the abstract queries.
 */
package core;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;

/** The registrar service (amzn.reg) as its clients call it. */
public interface RegistrarInterface {
    Subscription createSubscription(String callbackServiceId, String deviceType, int secret, short commsRef, int adminFlags);

    DeviceLookup lookupDeviceInDm2(String deviceUuid) throws TException;

    DeviceLookup lookupDevice(String deviceUuid) throws TException;

    void addListener(Subscription subscription);

    void removeListener(Subscription subscription);

    void removeSubscription(Subscription subscription);

    void verifyConnectivity(List devices) throws TException;

    void setDiscoverable(int secret, List channels, boolean enable) throws TException;

    void searchAll(ServiceDescription description, List channels, boolean restartFlag) throws TException;

    void cancelSearch(ArrayList channels) throws TException;

    void fullSearch(ServiceDescription description, List channels) throws TException;

    void stop();

    ServiceDescription registerService(ServiceDescription description, List channels) throws TException;

    void deregisterService(ServiceDescription description);

    void registerDataExporter(ServiceDescription sd, List dataProviders);

    void removeDataExporter(ServiceDescription serviceDescription);

    void clearExternalDevices2();

    void cleanupConsumer(String appId);

    String getAppIdForService(String sid) throws TException;

    Class[] getSupportedClasses();

    List getServicesOnDevice(Device device);

    ArrayList getAllDevices();

    Device getDevice(String uuid) throws TException;

    ArrayList getExplorers();

    ArrayList getDevices();

    ArrayList getRegisteredServices();

    ArrayList findDevices(ServiceQuery deviceQuery);

    ArrayList getServicesForQuery(ServiceQuery query) throws TException;

    /**
     * By default, local services are the registered ones; an implementation can override this.
     */
    default ArrayList getLocalServices() {
        return getRegisteredServices();
    }

    /** With no sid, every service on the query's device. */
    default List getServices(ServiceQuery query) throws TException {
        // The query must be non-null. A null sid selects all services on query.device; a set sid
        // goes to getServicesForQuery, which may throw TException.
        return query.sid == null ? getServicesOnDevice(query.device) : getServicesForQuery(query);
    }
}
