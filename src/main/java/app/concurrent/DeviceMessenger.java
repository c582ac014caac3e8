/*
 * Sends a text message to a device and reports success as a boolean, returning false rather than
 * throwing on any failure. It first asks the local registrar for this device's own services and
 * device record and pairs them into a DeviceServicePair that identifies the sender. It then opens
 * a connection to the target device with a ten-second timeout and sends the pair with the message.
 * Both the registrar connection and the device connection are closed in finally blocks, whether or
 * not the call succeeds.
 */
package app.concurrent;

import java.util.List;
import java.util.concurrent.TimeUnit;

import core.ClientFactory;
import core.Device;
import core.DeviceServicePair;
import core.RegistrarInterface;
import core.ServiceClient;
import core.StringUtils;
import protocol.ProtocolRegistry;
import org.apache.thrift.TException;

public abstract class DeviceMessenger
{
	public static final long TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(10L);

    public static boolean sendMessage(Device d, String message)
    {
        if(d == null || StringUtils.isNullOrEmpty(message))
            return false;
        // The message goes through q, and an empty or null result stops the send before any
        // connection is opened.
        message = com.bumptech.glide.e_2.q(message);
        if(StringUtils.isNullOrEmpty(message))
            return false;
        Connection registry;
        Device localhost;
        DeviceServicePair pair;
        List services;
        registry = null;
        pair = null;
        try {
            registry = ProtocolRegistry.getRegistrarConnection();
            Object registrarObj;
            // The client reference is read under the connection's monitor, and the registrar calls
            // that follow run outside the lock.
            synchronized(registry)
            {
                registrarObj = registry.client;
            }
            RegistrarInterface registrar = (RegistrarInterface)registrarObj;
            services = registrar.getLocalServices();
            if(services != null)
                if(!services.isEmpty()) {
                    localhost = registrar.getDevice(ProtocolRegistry.getLocalDeviceUuid());
                    if(localhost != null) {
                        pair = new DeviceServicePair(localhost, services);
                    }
                }
        } catch (TException ex) {
            // Registrar lookup failed; treated as no local services
        } finally {
            if(registry != null)
                registry.close();
        }

        // The pair stays null after a registrar TException, or when there are no local services or
        // no local device, and each of these cases returns false.
        if(pair == null) {
            return false;
        }

        Connection client = new Connection(d, ProtocolRegistry.getServiceDescription(), new ClientFactory(0));
        try{
            // The timeout is 10,000 ms, which fits in an int. A connect or send TException makes
            // the method return false.
            ServiceClient api = (ServiceClient) client.connectWithTimeout((int)TIMEOUT_MILLIS);
            api.send(pair, message);
            return true;
        } catch (TException e1) {
            return false;
        } finally {
            client.close();
        }
    }
}
