package device.manager;

import app.concurrent.ThreadUtils;
import app.platform.PlatformManager;
import app.platform.ServiceHandlerBase;
import core.Device;
import core.DeviceDetails;
import core.DeviceManager;
import core.DeviceServicePair;
import core.Log2;
import core.ServiceDescription;
import core.StringUtils;
import core.Subscription;
import discovery.DiscoveryManager2;
import protocol.ProtocolRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implementation of top level device management service.
 */
public final class DeviceManagerService extends ServiceHandlerBase implements DeviceManager {

    private static final String TAG = "DeviceManagerService";

    /**
     * Discovery Manager Module.
     */
    public final DiscoveryManager2 explorerManager;

    /**
     * Initializes {@code DeviceManagerService} instance.
     * @param explorerManager DiscoveryManager instance
     */
    public DeviceManagerService(final DiscoveryManager2 explorerManager) {
        Log2.info(TAG, "DeviceManagerService instantiating", null);
        this.explorerManager = explorerManager;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ServiceDescription createStore() {
        return ProtocolRegistry.getLocalServiceDescription();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public org.apache.thrift.TProcessor getProcessor() {
            return new ad.c_2(this, 18);
    }

    /** {@inheritDoc} */
    @Override
    public DeviceDetails getDeviceDetails(final boolean detailed) {
        return null;
    }

    /** {@inheritDoc} */
    @Override
    public DeviceServicePair getDeviceServices() {
        // Pairs the local device with every locally registered service, unfiltered.
        return new DeviceServicePair(ProtocolRegistry.getLocalDevice(),
                app.platform.PlatformManager.getInstance2().getRegistrar().getLocalServices());
    }

    /** {@inheritDoc} */
    @Override
    public void onStart() {}

    /** {@inheritDoc} */
    @Override
    public void onStop() {}

    /** {@inheritDoc} */
    @Override
    public void deliverEvent(final Subscription source, final boolean requireConfirmation) {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Subscription getDataExporterFor(final String svcname) {
        Device self = ProtocolRegistry.getLocalDevice();
        // Creates the shared store on first use. Later calls reuse the same instance.
        if (CacheRegistry.instance == null) {
            CacheRegistry.instance = new CacheRegistry(0);
        }
        CacheRegistry store = CacheRegistry.instance;
        HashMap exporters = store.entries;
        Log2.info("RegistrarStore", "getDataExporterFor :" + svcname + ": exporter :"
                + exporters.get(svcname), null);
        // With no exporter registered under svcname this is null, and the Subscription is still
        // built around it.
        ServiceDescription cachedSvc = (ServiceDescription) exporters.get(svcname);
        return new Subscription(cachedSvc, self);
    }


    /** {@inheritDoc} */
    @Override
    public void releaseDataExporter(final Subscription source) {}

    /**
     * {@inheritDoc}
     */
    @Override
    public DeviceServicePair getDeviceServicesFor(final String svcname) {
        // serviceList for registralred services on the self device
        ArrayList<ServiceDescription> serviceList = new ArrayList<ServiceDescription>();
        // Fetches registered services from local registrar
        ServiceDescription service = this.getSvcByName(svcname);

        // If service is not null add to list
        if (null != service) {
            // A missing or empty name gives a pair with an empty list, never a null list.
            serviceList.add(service);
        }

        // Return self DeviceServicePair
        Device self = ProtocolRegistry.getLocalDevice();
        return new DeviceServicePair(self, serviceList);
    }

    /**
     * Returns self device ServiceDescription for the input service name if avail
     * locally registered services.
     * @param svcname input service name
     * @return ServiceDescription for the input svc name
     */
    @Override
    public ServiceDescription getSvcByName(final String svcname) {
        // Handle corner case
        if (StringUtils.isEmpty(svcname)) {
            // A null or empty name returns null without reading the registrar.
            return null;
        }

        // Else fetch locally registered services
        List<ServiceDescription> selfSvcList =
                app.platform.PlatformManager.getInstance2().getRegistrar().getLocalServices();

        // Iterate through all self services
        for (ServiceDescription service : selfSvcList) {
            // Exact, case-sensitive match on serviceId. If ids repeat, the first registered match
            // wins.
            if (svcname.equals(service.serviceId)) {
                return service;
            }
        }
        // No such service found
        return null;
    }

    /** {@inheritDoc} */
    @Override
    public Object getHandle() {
        // The service acts as its own handler.
        return this;
    }

    @Override
    public Device getSelfDevice() {
        return ProtocolRegistry.getLocalDevice();
    }

    /** {@inheritDoc} */
    @Override
    public DeviceServicePair exchangeDeviceServices(final DeviceServicePair deviceSvcs, final String reqSvcName)
            throws org.apache.thrift.TException {

        // The pair, its device and its services list are all required. The check runs before
        // anything is scheduled.
        if (deviceSvcs == null || deviceSvcs.device == null || deviceSvcs.services == null) {
            throw new org.apache.thrift.TException("Illegal Arguments. Device/Services cannot be null :" + deviceSvcs);
        }

        // The exchange itself runs on a worker thread
        c1.a_2 sendCmd = new c1.a_2(this, deviceSvcs, reqSvcName, 10);
        // The returned pair is built from local state only. It does not wait for the exchange or
        // include anything from it.
        ThreadUtils.runOnWorkerThread(sendCmd, "DeviceManagerService_SvcExchng");

        // Build Self Services & DeviceServicePair
        Device self = ProtocolRegistry.getLocalDevice();
        ArrayList<ServiceDescription> selfsvcs = app.platform.PlatformManager.getInstance2().getRegistrar().getLocalServices();

        // Return self device services information
        return new DeviceServicePair(self, selfsvcs);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void servicesFound(final Device deviceInfo, final List<ServiceDescription> svcs, final String explorerId)
            throws org.apache.thrift.TException {

        // An empty svcs list is allowed. It is only logged, and the device is still reported.
        if (svcs == null || explorerId == null || deviceInfo == null) {
            throw new org.apache.thrift.TException("None of the arguments can be null");
        }

        // Number of services contained in device info
        if (svcs.isEmpty()) {
            Log2.debug(TAG, "Number of services advertised device :"
                    + ProtocolRegistry.deviceToString(deviceInfo)
                    + " is empty", null);
        }

        // Find explorer for the current service
        DiscoveryService explorer = explorerManager.findExplorer(explorerId);
        if (null == explorer) {
            Log2.warning(TAG, "Explorer with Id :" + explorerId
                    + ", could not be found",null);
            // An unknown explorer id is logged and dropped without an exception, and nothing is
            // notified.
            return;
        }

        // Notify explorer manager about the device and services
        explorerManager.onDeviceFound(explorer, deviceInfo);

        // The device is announced once, before any of its services, so onDeviceFound always
        // precedes onServiceAdded.
        for (ServiceDescription svc: svcs) {
            explorerManager.onServiceAdded(explorer, svc, deviceInfo);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void servicesLost(final Device deviceInfo, final List<ServiceDescription> svcs, final String explorerId)
            throws org.apache.thrift.TException {

        if (svcs == null || explorerId == null || deviceInfo == null) {
            throw new org.apache.thrift.TException("None of the arguments can be null");
        }

        // Number of services contained in device info
        if (svcs.isEmpty()) {
            // An empty list is only logged. The loop below then sends nothing.
            Log2.debug(TAG, "Number of services advertised device :"
                    + ProtocolRegistry.deviceToString(deviceInfo)
                    + " is 0", null);
        }

        // Find explorer for the current service
        DiscoveryService explorer = explorerManager.findExplorer(explorerId);
        if (null == explorer) {
            Log2.warning(TAG, "Explorer with Id :" + explorerId
                            + ", could not be found",null);
            return;
        }

        // Only per-service removals are sent. Unlike servicesFound, no device-level call is made
        // here.
        for (ServiceDescription svc: svcs) {
            explorerManager.onServiceLost(explorer, svc, deviceInfo);
        }
    }
}
