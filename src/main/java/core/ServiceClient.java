package core;

import org.apache.thrift.TException;

/** A client of a peer's device manager: pushes this device's services to it. */
public interface ServiceClient {
    void send(DeviceServicePair pair, String message) throws TException;
}
