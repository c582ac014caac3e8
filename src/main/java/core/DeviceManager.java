/*
 * Declares the calls a device manager answers: reporting this device and its services, starting
 * and stopping, handing out and releasing data exporters by service name, and swapping
 * device/service pairs with peers, which are told of services found or lost per explorer id.
 */
package core;

import java.util.List;

import org.apache.thrift.TException;

/** The device manager service (amzn.dmgr): describes this device and exchanges services with peers. */
public interface DeviceManager {
    DeviceDetails getDeviceDetails(boolean detailed);

    DeviceServicePair getDeviceServices();

    void onStart();

    void onStop();

    void deliverEvent(Subscription source, boolean requireConfirmation);

    Subscription getDataExporterFor(String svcname);

    void releaseDataExporter(Subscription source);

    DeviceServicePair getDeviceServicesFor(String svcname);

    ServiceDescription getSvcByName(String svcname);

    Device getSelfDevice();

    DeviceServicePair exchangeDeviceServices(DeviceServicePair deviceSvcs, String reqSvcName) throws TException;

    void servicesFound(Device deviceInfo, List<ServiceDescription> svcs, String explorerId) throws TException;

    void servicesLost(Device deviceInfo, List<ServiceDescription> svcs, String explorerId) throws TException;
}
