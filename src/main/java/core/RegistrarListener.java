package core;

import org.apache.thrift.TException;

/** A registrar callback service: told of added and removed services and discoverability. */
public interface RegistrarListener {
    void onServiceAdded(Device device, ServiceDescription description, String explorerId) throws TException;

    void onServiceRemoved(Device device, ServiceDescription description, String explorerId) throws TException;

    void onDiscoverableStarted(String explorerId) throws TException;

    void onDiscoverableStopped(String explorerId) throws TException;
}
