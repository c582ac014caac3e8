package core;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;

/** The registrar service as its clients call it. */
public interface RegistrarInterface {
    DeviceLookup lookupDevice(String uuid) throws TException;

    Device getDevice(String uuid) throws TException;

    ArrayList getRegisteredServices();

    ArrayList getServicesForQuery(ServiceQuery query) throws TException;

    default ArrayList getLocalServices() {
        return getRegisteredServices();
    }

    default List getServices(ServiceQuery query) throws TException {
        return getServicesForQuery(query);
    }
}
