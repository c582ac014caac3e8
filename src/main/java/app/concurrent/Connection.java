/*
 * Opens a Thrift client to a service on a device and turns connection failures into coded
 * ConnectionExceptions, with retries and transport fail-over. A connect call goes through
 * connectAndRecord, which records metrics, then attemptConnection, which runs the retry and
 * fail-over loop, then doConnectOnce. doConnectOnce uses buildTransportParams and resolveTransport
 * to pick and wrap a transport, then opens it and builds the client. On failure, handleError and
 * then handleConnectionFailure decide whether the attempt is retried or a mapped error is thrown.
 * The fields client, transport, protocol and transportId are shared between these calls under the
 * instance lock, and a non-null client is returned again until close clears it.
 */
package app.concurrent;

import android.support.v4.media.session.v_2;

import prefs.PreferenceHelper;

import core.ClientFactory;

import com.bumptech.glide.d_2;
import com.google.firebase.messaging.t_2;

import net.ConnectionException;
import errors.RetryableException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import app.platform2.MultiRoleAdapter;
import app.platform2.PlatformManager;

import org.apache.thrift.protocol.TProtocol;

import protocol.ProtocolRegistry;

import core.BridgeCategory;
import core.Device;
import core.DeviceFlags;
import core.DeviceLookup;
import core.ExporterFlags;
import core.Log2;
import core.RegistrarInterface;
import core.Route;

import core.ServiceDescription;
import core.StringUtils;
import core.Subscription;

import org.apache.thrift.TException;
import org.apache.thrift.TServiceClientFactory;

import org.apache.thrift.protocol.TBinaryProtocol;

import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

import app.viewmodel.extras.BridgeTransport;

import app.viewmodel.extras.ExtendedTransportFactory;
import app.viewmodel.extras.NullClientTransport;
import transports.TokenManager;
import app.viewmodel.extras.TransportOption;
import app.viewmodel.extras.TransportOptions;
import app.viewmodel.extras.TransportEndpoint;
import app.viewmodel.extras.TransportServer;
import app.viewmodel.extras.WhisperLinkTransport;

public final class Connection {

    /**
     * Substrings searched for in an exception message by handleError. The first one found maps the
     * failure to code 2, ahead of the transport-specific checks.
     */
    public static final String[] unreachableErrors = {"ETIMEDOUT", "EHOSTUNREACH", "ECONNREFUSED"};
    /**
     * Channel names tried in order by connectWithOptions for the FILTERED_CHANNELS label.
     * initialize stores a copy of the given list, or null when that list is null or empty.
     */
    public ArrayList channels;
    /**
     * Cached client. While it is non-null, attemptConnection returns it without reconnecting.
     * close sets it to null, and every failed attempt calls close.
     */
    public Object client;
    public TServiceClientFactory clientFactory;
    public Device device;
    public ServiceDescription description;
    /**
     * Protocol name passed to each attempt. attemptConnection resets it to null at the start of a
     * connect, and a 501 response in handleConnectionFailure replaces it so the retry asks for a
     * different protocol.
     */
    public String protocol;
    public TTransport transport;
    /**
     * Part of every metric key. initialize sets it to the app package for a default description
     * and to the service id otherwise.
     */
    public String serviceName;
    /**
     * Guards every Log2.recordMetric call. It is true for all constructors except the
     * DeviceCallback one, which leaves it at the Java default false, and the (Device,
     * ServiceDescription, ClientFactory) one, which sets it to false.
     */
    public boolean metricsEnabled;
    /**
     * Set by resolveTransport to the channel of the transport it chose, which may be null. It
     * appears in metric keys and is the name added to the excluded set on fail-over.
     */
    public String transportId;

    /**
     * Validates the callback, its description and the factory, then initializes with no channel
     * list. metricsEnabled is never set here, so it stays false.
     */
    public Connection(Subscription deviceCallback, TServiceClientFactory transportFactory) {
        if (deviceCallback == null) {
            throw new IllegalArgumentException("Input DeviceCallback is null");
        }
        ServiceDescription serviceDescription = deviceCallback.description;
        if (serviceDescription == null) {
            throw new IllegalArgumentException("Input DeviceCallback has null description");
        }
        if (transportFactory == null) {
            throw new IllegalArgumentException("Input TServiceClientFactory<T> is null");
        }
        initialize(deviceCallback.device, serviceDescription, transportFactory, null);
    }

    /**
     * Closes and drops the transport and the client so that the next connect rebuilds both.
     * attemptConnection calls this after every failed attempt.
     */
    public final synchronized void close() {
        Log2.debug("Connection", "calling Connection.close for device() " + ProtocolRegistry.describeDevice(this.device), null);
        if (this.transport != null) {
            this.transport.close();
            this.transport = null;
        }
        this.client = null;
    }

    /**
     * Connects with a timeout of 0, no channel and no options.
     */
    public final synchronized Object connect() throws TException {
        return connectAndRecord(null, 0, null);
    }

    /**
     * With no options, resolveTransport also uses this timeout as the maxRetries value for
     * external transports, clamped to at least 0.
     */
    public final synchronized Object connectWithTimeout(int timeout) throws TException {
        return connectAndRecord(null, timeout, null);
    }

    /**
     * connectionOptions must be non-null because its label is read first. Only the
     * FILTERED_CHANNELS label with a non-empty channel list takes the per-channel path; any other
     * call makes one attempt with no fixed channel.
     */
    public final synchronized Object connectWithOptions(ConnectionOptions connectionOptions) throws TException {
        TException protocolException = null;
        if (!"FILTERED_CHANNELS".equals(connectionOptions.label) || this.channels == null || this.channels.isEmpty()) {
            return connectAndRecord(null, 0, connectionOptions);
        }
        // Try each allowed channel in turn; the first successful connection wins.
        Iterator it = this.channels.iterator();
        while (it.hasNext()) {
            String channel = (String) it.next();
            try {
                return connectAndRecord(channel, 0, connectionOptions);
            } catch (TException e) {
                Log2.error("Connection", String.format("Connection with %s fails", channel), null);
                Log2.debug("Connection", "Error:", e);
                protocolException = e;
            }
        }
        // The exception from the last channel tried is rethrown. For example, with channels [A, B]
        // both failing, B's exception reaches the caller.
        if (protocolException != null) {
            throw protocolException;
        }
        throw new TException("Cannot make connection");
    }

    /**
     * Wraps attemptConnection with metric counters. One attempt counter is recorded up front, then
     * one success counter for the chosen transport, or on failure one counter for each excluded
     * transport plus one for the last transportId.
     */
    public final synchronized Object connectAndRecord(String channel, int timeout, ConnectionOptions connectionOptions) throws TException {
        HashSet excludedTransports;
        // A fresh set for each call, so transports excluded by fail-over in one connect are tried
        // again on the next connect.
        excludedTransports = new HashSet();
        if (this.metricsEnabled) {
            Log2.recordMetric("CONNECTION_ATTEMPTS_" + this.serviceName, TimerEvent.COUNTER, 1.0d);
        }
        try {
            Object result = attemptConnection(channel, timeout, connectionOptions, excludedTransports);
            if (this.metricsEnabled) {
                Log2.recordMetric(String.format("%s%s_%s", "CONNECTION_SUCCESS_", this.serviceName, this.transportId), TimerEvent.COUNTER, 1.0d);
            }
            return result;
        } catch (TException e) {
            if (this.metricsEnabled) {
                if (!excludedTransports.isEmpty()) {
                    Iterator it = excludedTransports.iterator();
                    while (it.hasNext()) {
                        Log2.recordMetric(String.format("%s%s_%s", "CONNECTION_FAILURE_", this.serviceName, (String) it.next()), TimerEvent.COUNTER, 1.0d);
                    }
                }
                Log2.recordMetric(String.format("%s%s_%s", "CONNECTION_FAILURE_", this.serviceName, this.transportId), TimerEvent.COUNTER, 1.0d);
            }
            throw e;
        }
    }

    /**
     * Runs the retry loop. A RetryableException counts one attempt for the current transport, and
     * checkRetry throws once the count reaches 2. A ConnectionException with code 2 or 1012 on an
     * unpinned channel excludes the current transport, leaves the inner loop and resets the count
     * to 0 for the next transport. Any other ConnectionException propagates. For example, two
     * retryable failures on transport A end with ConnectionException(-1).
     */
    public final synchronized Object attemptConnection(String channel, int timeout, ConnectionOptions connectionOptions, HashSet excludedTransports) throws TException {
        if (this.client != null) {
            return this.client;
        }
        // Each fresh connect starts with the default protocol. Only handleConnectionFailure
        // changes it between retries, for a 501 response.
        this.protocol = null;
        while (true) {
            int attempt = 0;
            while (true) {
                Log2.debug("Connection", "Connection Attempt #:" + attempt + ": Excluded transports :" + excludedTransports, null);
                boolean failedOver = false;
                try {
                    try {
                        // The client is stored before returning, so later calls get the cached
                        // client.
                        return this.client = doConnectOnce(channel, this.protocol, timeout, connectionOptions, excludedTransports);
                    } catch (RetryableException e) {
                        Exception cause = e.cause;
                        // Records the code of the wrapped ConnectionException so retried failures
                        // are counted by cause.
                        if ((cause instanceof ConnectionException) && this.metricsEnabled) {
                            Log2.recordMetric(String.format("%s%d_%s_%s", "CLIENT_WPTE_ERROR_CODE_", Integer.valueOf(((ConnectionException) cause).type), this.serviceName, this.transportId), TimerEvent.COUNTER, 1.0d);
                        }
                        attempt++;
                        checkRetry(attempt, e);
                    } catch (ConnectionException e2) {
                        if (this.metricsEnabled) {
                            String message = e2.getMessage();
                            // A message containing SocketTimeoutException is counted under code
                            // 1007 rather than under the exception's own type.
                            boolean timedOut = !StringUtils.isEmpty(message) && message.contains("SocketTimeoutException");
                            if (timedOut) {
                                Log2.recordMetric(String.format("%s%d_%s_%s", "CLIENT_WPTE_ERROR_CODE_", Integer.valueOf(1007), this.serviceName, this.transportId), TimerEvent.COUNTER, 1.0d);
                            } else {
                                Log2.recordMetric(String.format("%s%d_%s_%s", "CLIENT_WPTE_ERROR_CODE_", Integer.valueOf(e2.type), this.serviceName, this.transportId), TimerEvent.COUNTER, 1.0d);
                            }
                        }
                        StringBuilder sb = new StringBuilder();
                        sb.append("Exception in connection. ");
                        sb.append("Exception code :");
                        sb.append(e2.type);
                        sb.append(" :").append(ConnectionException.class.toString()).append(" :").append(e2.getMessage());
                        Log2.error("Connection", sb.toString(), null);
                        // Fail-over happens only when no channel was pinned. The excluded name is
                        // skipped by resolveTransport when it picks among route channels. For
                        // example, if transport A fails with code 2, the set becomes {A} and the
                        // next pass picks another connected channel.
                        if (StringUtils.isEmpty(channel)) {
                            int code = e2.type;
                            boolean canFailOver = code == 2 || code == 1012;
                            if (canFailOver && this.transportId != null) {
                                Log2.info("Connection", "Excluded transport :" + this.transportId, null);
                                if (this.metricsEnabled) {
                                    Log2.recordMetric(String.format("%s%s_%s", "CONNECTION_FAIL_OVER_", this.serviceName, this.transportId), TimerEvent.COUNTER, 1.0d);
                                }
                                excludedTransports.add(this.transportId);
                                failedOver = true;
                            }
                        }
                        // Any code other than 2 or 1012, a pinned channel, or an unknown
                        // transportId stops the loop here.
                        if (!failedOver) {
                            throw e2;
                        }
                    }
                } catch (Throwable th) {
                    close();
                    throw th;
                }
                // Closes before retrying so the next pass resolves and opens a new transport
                // instead of reusing the failed one.
                close();
                if (failedOver) {
                    // Start counting attempts again for the next transport.
                    break;
                }
            }
        }
    }

    /**
     * Makes one connection attempt. It resolves a transport, applies the idle timeout, takes a
     * cached client or opens the transport and builds a client from the factory, and records
     * setup-time metrics. Any exception goes through handleError and then handleConnectionFailure,
     * which can throw a mapped or RetryableException. Only when both return does the generic -1
     * error apply.
     */
    public final Object doConnectOnce(String channel, String protocolName, int timeout, ConnectionOptions connectionOptions, HashSet excludedTransports) throws TTransportException, RetryableException {
        Object connectedClient;
        synchronized (this) {
            // -1 means no read timeout was requested, and the transport is left as it is.
            int readTimeout = -1;
            Log2.debug("Connection", "doConnectOnce, device=" + ProtocolRegistry.describeDevice(this.device) + ", service=" + this.description + ", protocol=" + protocolName + ", channel=" + channel + "; excluded=" + excludedTransports, null);
            try {
                t_2 transportParams = buildTransportParams(channel, connectionOptions);
                if (connectionOptions != null) {
                    readTimeout = connectionOptions.idleTimeoutMillis;
                }
                this.transport = resolveTransport(transportParams, protocolName, timeout, excludedTransports);
                if (this.transport == null) {
                    // Caught by the handler below, where handleError rethrows type 1 as the
                    // no-route code 1.
                    throw new ConnectionException(1);
                }
                // Only a WhisperLinkTransport receives the options' idleTimeoutMillis, as its
                // server read timeout.
                if (!(readTimeout == -1 || !(this.transport instanceof WhisperLinkTransport))) {
                    ((WhisperLinkTransport) this.transport).serverReadTimeout = readTimeout;
                }
                // A cache transport supplies a ready client from a registry, so the open-and-build
                // branch below is skipped for it.
                this.client = lookupCachedTransport();
                if (this.client == null) {
                    if (this.metricsEnabled) {
                        Log2.recordMetric(String.format("%s%s_%s", "CONNECTION_SETUP_TIME_", this.serviceName, this.transportId), TimerEvent.START_TIMER, 0.0d);
                    }
                    this.transport.open();
                    if (this.transport instanceof WhisperLinkTransport) {
                        TServiceClientFactory transportFactory = this.clientFactory;
                        WhisperLinkTransport whisperLinkTransport = (WhisperLinkTransport) this.transport;
                        // The handler is built only once per transport, and an existing handler is
                        // reused.
                        if (whisperLinkTransport.protocolHandler == null) {
                            String name = whisperLinkTransport.protocolName;
                            // A null or "bp" protocol uses the plain TBinaryProtocol; any other
                            // name is built by the registry.
                            whisperLinkTransport.protocolHandler = (name == null || "bp".equals(name)) ? new TBinaryProtocol(whisperLinkTransport) : ProtocolRegistry.createHandler(whisperLinkTransport.protocolName, whisperLinkTransport);
                        }
                        this.client = transportFactory.getClient(whisperLinkTransport.protocolHandler);
                        TProtocol associatedHandler = null;
                        // An associated transport gets its own handler using the same protocol
                        // rule, and the factory builds a client on it too. Only the main client is
                        // kept in this.client.
                        TTransport associatedTransport = whisperLinkTransport.associatedTransport;
                        if (associatedTransport != null) {
                            String name = whisperLinkTransport.protocolName;
                            if (name != null && !"bp".equals(name)) {
                                associatedHandler = ProtocolRegistry.createHandler(whisperLinkTransport.protocolName, associatedTransport);
                            } else {
                                associatedHandler = new TBinaryProtocol(associatedTransport);
                            }
                        }
                        if (associatedHandler != null) {
                            this.clientFactory.getClient(associatedHandler);
                        }
                    } else {
                        // Transports other than WhisperLinkTransport always use the binary
                        // protocol.
                        this.client = this.clientFactory.getClient(new TBinaryProtocol(this.transport));
                    }
                    if (this.metricsEnabled) {
                        Log2.recordMetric(String.format("%s%s_%s", "CONNECTION_SETUP_TIME_", this.serviceName, this.transportId), TimerEvent.STOP_TIMER, 0.0d);
                    }
                }
            } catch (Exception e) {
                Log2.debug("Connection", "Exception in connection:" + e.getMessage(), e);
                if (this.metricsEnabled) {
                    // Discards the setup timer started above, so a failed attempt does not record
                    // a setup time.
                    Log2.recordMetric(String.format("%s%s_%s", "CONNECTION_SETUP_TIME_", this.serviceName, this.transportId), TimerEvent.REMOVE_TIMER, 0.0d);
                }
                handleError(e);
                handleConnectionFailure(this.transport, protocolName, e);
                throw new ConnectionException(-1, "Unknown error: " + e.getClass().toString() + ":" + e.getMessage());
            }
            connectedClient = this.client;
            // Reached when a cache transport's registry lookup found no client. The attempt then
            // fails with code -1.
            if (connectedClient == null) {
                throw new ConnectionException(-1, "Connection client is null");
            }
        }
        return connectedClient;
    }

    /**
     * For a NullClientTransport, it looks the client up by the transport's address in the static
     * registry and logs an error and a metric when none is found. For any other transport it
     * returns the current client unchanged, which is null when called from doConnectOnce after
     * attemptConnection found no cached client.
     */
    public final Object lookupCachedTransport() {
        if (this.transport instanceof NullClientTransport) {
            Log2.debug("Connection", "Returning a cache transport for " + this.description.serviceId, null);
            String address = ((NullClientTransport) this.transport).address;
            this.client = NullClientTransport.registry.get(address);
            if (this.client == null) {
                Log2.error("Connection", "Unable to get client for TWpObjectCacheTransport: " + ((NullClientTransport) this.transport).address, null);
                if (this.metricsEnabled) {
                    Log2.recordMetric(String.format("%s%s_%s", "CLIENT_TWPOCTRANSPORT_ERROR_", this.serviceName, this.transportId), TimerEvent.COUNTER, 1.0d);
                }
            }
        }
        return this.client;
    }

    /**
     * The options are dropped when the description is a default description, so resolveTransport
     * then sees no options.
     */
    public final synchronized t_2 buildTransportParams(String channel, ConnectionOptions connectionOptions) {
        return new t_2(this.device, this.description, channel, ProtocolRegistry.isDefaultDescription(this.description) ? null : connectionOptions);
    }

    /**
     * Chooses the transport for an attempt. It first settles the source and destination devices,
     * through the registrar for a non-empty device and as the local device otherwise. It then
     * takes a bridge transport from MultiRoleAdapter, a local one, or an external one through a
     * route channel. Any result that is not a server or cache transport is wrapped in a
     * WhisperLinkTransport. The chosen channel is stored in transportId.
     */
    public final TTransport resolveTransport(t_2 transportParams, String protocolName, int timeout, HashSet excludedTransports) throws TException {
        Device targetDevice = (Device) transportParams.d;
        ServiceDescription serviceDescription = (ServiceDescription) transportParams.e;
        String channel = (String) transportParams.c;
        ConnectionOptions connectionOptions = (ConnectionOptions) transportParams.f;
        DeviceLookup deviceLookup;
        // An empty or null device skips the registrar and targets the local device.
        if (targetDevice != null && !ProtocolRegistry.isEmptyDevice(targetDevice)) {
            Connection connectionManager = null;
            try {
                // The registrar's connection is closed in finally whether or not the lookup
                // worked. On TException the caller's device is used with the local device
                // as source.
                connectionManager = ProtocolRegistry.getConnectionManager();
                Object registrar;
                // The registrar client is read under that connection's own lock, the same lock its
                // synchronized methods use.
                synchronized (connectionManager) {
                    registrar = connectionManager.client;
                }
                deviceLookup = ((RegistrarInterface) registrar).lookupDevice(targetDevice.uuid);
            } catch (TException e) {
                Log2.warn("TTransportManager", "Exception when trying to get ConnectionInfo from Registrar. Using the default device passed in. Exception :" + e.getMessage(), null);
                deviceLookup = new DeviceLookup();
                deviceLookup.source = ProtocolRegistry.getLocalDevice();
                deviceLookup.destination = targetDevice;
            } finally {
                if (connectionManager != null) {
                    connectionManager.close();
                }
            }
            Device registeredDevice = deviceLookup.destination;
            // The registrar's copy of the device is used only if it has routes and either no
            // channel was asked for or it has a route for that channel. Otherwise the caller's
            // device becomes the destination.
            if (registeredDevice != null && registeredDevice.getRoutesSize() != 0 && (StringUtils.isEmpty(channel) || registeredDevice.routes.containsKey(channel))) {
                targetDevice = registeredDevice;
            } else {
                deviceLookup.destination = targetDevice;
            }
            // A listener route in the options is put into the destination's routes under the
            // requested channel, so the remote path below can find it.
            if (connectionOptions != null) {
                Route listener = connectionOptions.listener;
                if (listener != null) {
                    deviceLookup.destination.routes.put(channel, listener);
                }
            }
        } else {
            // With no device, source and destination are both the local device.
            deviceLookup = new DeviceLookup();
            deviceLookup.destination = deviceLookup.source = ProtocolRegistry.getLocalDevice();
        }
        // When both d_2.C tests here and on the bridge branch return true, the transport comes
        // from MultiRoleAdapter with no channel and is wrapped in a BridgeTransport for the target
        // device.
        boolean bridged = d_2.C(serviceDescription.capabilities, DeviceFlags.BRIDGE);
        boolean secure = false;
        v_2 resolved;
        if (bridged && d_2.C(serviceDescription.category, BridgeCategory.BRIDGE)) {
            Log2.debug("TTransportManager", String.format("Get transport for bridge service %s", serviceDescription.serviceId), null);
            v_2 found = MultiRoleAdapter.createClientHolder(serviceDescription, null, timeout, excludedTransports);
            if (found != null) {
                TTransport foundTransport = (TTransport) found.d;
                BridgeTransport bridgeTransport = new BridgeTransport(foundTransport, targetDevice, false);
                String foundChannel = (String) found.e;
                resolved = new v_2(foundChannel, bridgeTransport);
            } else {
                // A null channel and transport make transportId null and make doConnectOnce fail
                // with code 1.
                resolved = new v_2((String) null, (TTransport) null);
            }
        } else {
            // Without options, the timeout argument also serves as maxRetries for external
            // transports.
            int maxRetries = connectionOptions == null ? timeout : connectionOptions.maxRetries;
            Device destination = deviceLookup.destination;
            String associatedId;
            v_2 found;
            // A null or empty destination is handled as local. MultiRoleAdapter gets the requested
            // channel, and no associated channel is set.
            if (destination == null || ProtocolRegistry.isEmptyDevice(destination)) {
                Log2.debug("TTransportManager", String.format("Get transport for local device %s", serviceDescription.serviceId), null);
                found = MultiRoleAdapter.createClientHolder(serviceDescription, channel, timeout, excludedTransports);
                associatedId = null;
            } else {
                Log2.debug("TTransportManager", String.format("Get transport for remote device %s", serviceDescription.serviceId + "; channel:" + channel), null);
                // Decides below whether the external factory's connect or its
                // createClientTransport is used. It also becomes the final value of secure on this
                // path.
                boolean securedService = d_2.C(serviceDescription.modes, ExporterFlags.SECURE);
                if (destination != null && destination.getRoutesSize() != 0) {
                    ExtendedTransportFactory factory;
                    // A pinned channel gets a factory only when the destination has a route for
                    // it. Otherwise the factory is null and the attempt finds no transport.
                    if (!StringUtils.isEmpty(channel)) {
                        if (destination.getRoutesSize() != 0 && destination.routes.containsKey(channel)) {
                            secure = true;
                        }
                        if (secure) {
                            Log2.debug("TTransportManager", "Getting external transport for channel:" + channel, null);
                            factory = PlatformManager.getInstance().getExternalChannel(channel);
                        } else {
                            factory = null;
                        }
                    } else {
                        // No channel requested: pick the first connected channel the device has a route for.
                        TreeSet candidates = new TreeSet();
                        if (destination.getRoutesSize() != 0) {
                            for (String routeChannel : (Set<String>) destination.routes.keySet()) {
                                ExtendedTransportFactory candidate = PlatformManager.getInstance().getExternalChannel(routeChannel);
                                Log2.debug("TTransportManager", "Getting external transport for channel:" + routeChannel + ": Channel connected? :" + (candidate == null ? false : candidate.isConnected()) + ": ext channel :" + candidate, null);
                                if (candidate != null && candidate.isConnected() && !excludedTransports.contains(candidate.getName()) && destination.routes.get(candidate.getName()) != null) {
                                    candidates.add(candidate);
                                }
                            }
                        }
                        Iterator iterator = candidates.iterator();
                        if (iterator.hasNext()) {
                            factory = (ExtendedTransportFactory) iterator.next();
                        } else {
                            factory = null;
                        }
                    }
                    if (factory == null) {
                        Log2.warn("TTransportManager", "Unable to get external transport, channel factory is null, channel=" + channel, null);
                        found = null;
                    } else {
                        Route route = (Route) destination.routes.get(factory.getName());
                        if (route != null) {
                            TransportEndpoint request = new TransportEndpoint();
                            request.route = route;
                            // Negative values are clamped, so a timeout of -1 is sent as 0. Each
                            // factory call gets its own copy of the request.
                            request.connectTimeout = timeout < 0 ? 0 : timeout;
                            request.maxRetries = maxRetries < 0 ? 0 : maxRetries;
                            TTransport externalTransport;
                            if (securedService) {
                                externalTransport = factory.connect(new TransportEndpoint(request));
                            } else {
                                externalTransport = factory.createClientTransport(new TransportEndpoint(request));
                            }
                            found = new v_2(factory.getName(), externalTransport);
                        } else {
                            Log2.warn("TTransportManager", "Unable to get external transport, route info null, channel=" + channel, null);
                            found = null;
                        }
                    }
                } else {
                    Log2.warn("TTransportManager", "Unable to get external transport, device or routes is null, channel=" + channel, null);
                    found = null;
                }
                if (found != null) {
                    // Associated-channel matching runs only when the options' enabled flag is
                    // Boolean.TRUE.
                    if (connectionOptions != null) {
                        Boolean dataChannel = connectionOptions.enabled;
                        if (Boolean.TRUE.equals(dataChannel)) {
                            HashMap requiredOptions = new HashMap();
                            if (dataChannel != null) {
                                boolean booleanValue = dataChannel;
                                requiredOptions.put(TransportOption.DATA_CHANNEL, booleanValue);
                            }
                            Boolean dataChannelReliable = connectionOptions.retryEnabled;
                            if (dataChannelReliable != null) {
                                boolean booleanValue = dataChannelReliable;
                                requiredOptions.put(TransportOption.DATA_CHANNEL_RELIABILITY, booleanValue);
                            }
                            // Collect the channels whose transport options satisfy every requested option.
                            TreeSet associated = new TreeSet();
                            Iterator iterator = PlatformManager.getInstance().channels.values().iterator();
                            while (iterator.hasNext()) {
                                ExtendedTransportFactory channelFactory = (ExtendedTransportFactory) iterator.next();
                                Log2.info("TTransportManager", "Looking at channel :" + (channelFactory != null ? channelFactory.getName() : "No id"), null);
                                if (channelFactory != null && channelFactory.getOptions() != null) {
                                    TransportOptions options = channelFactory.getOptions();
                                    boolean matches = false;
                                    // A channel matches only if every required option is present
                                    // in its options. A key of ordinal 0 needs an Integer at least
                                    // the required value. Ordinals 1 and 2 need an equal Boolean,
                                    // and other ordinals accept any non-null value. For example, a
                                    // required true against a stored FALSE rejects the channel.
                                    if (requiredOptions.size() != 0) {
                                        matches = true;
                                        Iterator optionIterator = requiredOptions.entrySet().iterator();
                                        while (optionIterator.hasNext()) {
                                            Map.Entry entry = (Map.Entry) optionIterator.next();
                                            Object value = options.options.get(entry.getKey());
                                            if (value == null) {
                                                matches = false;
                                                break;
                                            }
                                            int ordinal = ((TransportOption) entry.getKey()).ordinal();
                                            if (ordinal != 0) {
                                                if ((ordinal == 1 || ordinal == 2) && (!(value instanceof Boolean) || ((Boolean) value).booleanValue() != ((Boolean) entry.getValue()).booleanValue())) {
                                                    matches = false;
                                                    break;
                                                }
                                            } else if (!(value instanceof Integer) || ((Integer) value).intValue() < ((Integer) entry.getValue()).intValue()) {
                                                matches = false;
                                                break;
                                            }
                                        }
                                    }
                                    if (matches) {
                                        associated.add(channelFactory);
                                    }
                                }
                            }
                            Log2.debug("TTransportManager", "Associated channels size=" + associated.size(), null);
                            ExtendedTransportFactory associatedFactory;
                            // The first matching channel in TreeSet order supplies the associated
                            // id passed to the WhisperLinkTransport.
                            if (associated.size() > 0) {
                                associatedFactory = (ExtendedTransportFactory) associated.iterator().next();
                            } else {
                                associatedFactory = null;
                            }
                            Log2.debug("TTransportManager", "AssociatedFactory obtained :" + associatedFactory, null);
                            if (associatedFactory != null) {
                                associatedId = associatedFactory.getName();
                            } else {
                                associatedId = null;
                            }
                            Log2.debug("TTransportManager", "Associated Id obtained :" + associatedId, null);
                        } else {
                            associatedId = null;
                        }
                    } else {
                        associatedId = null;
                    }
                    // secure is reset to the service's secure mode. This replaces the
                    // route-presence value it took in the pinned-channel case.
                    secure = securedService;
                } else {
                    secure = securedService;
                    associatedId = null;
                }
            }
            // No transport keeps the requested channel as transportId with a null transport, so
            // doConnectOnce throws code 1.
            if (found == null) {
                resolved = new v_2(channel, (TTransport) null);
            } else {
                String foundChannel = (String) found.e;
                ExtendedTransportFactory externalChannel = PlatformManager.getInstance().getExternalChannel(foundChannel);
                Device source = deviceLookup.source;
                // The endpoint is formatted from the source device's route for the chosen channel.
                // It is used only when the external channel, the source and that route all exist;
                // otherwise it is null.
                String endpoint = externalChannel != null && source != null && source.getRoutesSize() > 0 && source.routes.containsKey(foundChannel)
                        ? externalChannel.formatEndpoint((Route) source.routes.get(foundChannel)) : null;
                TTransport foundTransport = (TTransport) found.d;
                // Server and cache transports are returned unwrapped, and every other transport is
                // wrapped.
                if (!(foundTransport instanceof TransportServer) && !(foundTransport instanceof NullClientTransport)) {
                    if (PlatformManager.getInstance().hasService(TokenManager.class) && secure) {
                        PreferenceHelper.checkNotNull(PlatformManager.getInstance().getService(TokenManager.class));
                        String hostName = source.hostName;
                        ProtocolRegistry.getDeviceExtras(source);
                        throw null;
                    }
                    // The wrapper carries the associated id, the source and destination devices
                    // with their lookup data, the channel, the protocol name for this attempt and
                    // the endpoint. doConnectOnce later reads that protocol name to build its
                    // handler.
                    WhisperLinkTransport whisperLinkTransport = new WhisperLinkTransport(foundTransport, associatedId, serviceDescription, source, destination, true, foundChannel, protocolName, false, deviceLookup.sourceData, deviceLookup.destinationData, endpoint, source.hostName, ProtocolRegistry.getDeviceExtras(source));
                    // A secure flag of Boolean.TRUE in the options marks the connection as an app
                    // connection request.
                    if (connectionOptions != null && Boolean.TRUE.equals(connectionOptions.secure)) {
                        whisperLinkTransport.appConnRequested = true;
                    }
                    foundTransport = whisperLinkTransport;
                }
                resolved = new v_2(foundChannel, foundTransport);
            }
        }
        // Set even when the transport is null, so failure metrics and fail-over use the attempted
        // channel.
        this.transportId = (String) resolved.e;
        return (TTransport) resolved.d;
    }

    /**
     * Delegates with no channel list. Metrics stay on.
     */
    public Connection(Device device, ServiceDescription serviceDescription, TServiceClientFactory transportFactory) {
        this(device, serviceDescription, transportFactory, (ArrayList) null);
        this.metricsEnabled = true;
    }

    public Connection(Device device, ServiceDescription serviceDescription, ClientFactory serviceCallback) {
        this(device, serviceDescription, serviceCallback, (ArrayList) null);
        // Overrides the true set by the delegated constructor, so this form records no metrics.
        this.metricsEnabled = false;
    }

    /**
     * Rejects a null device or description. The factory is not checked here and is first used when
     * a client is built.
     */
    public Connection(Device device, ServiceDescription serviceDescription, TServiceClientFactory transportFactory, ArrayList channelList) {
        if (device == null) {
            throw new IllegalArgumentException("Input Device is null");
        } else if (serviceDescription == null) {
            throw new IllegalArgumentException("Input Description is null");
        } else {
            initialize(device, serviceDescription, transportFactory, channelList);
            this.metricsEnabled = true;
        }
    }

    /**
     * With no device, every connect resolves to the local device.
     */
    public Connection(ServiceDescription serviceDescription, ClientFactory factory) {
        initialize(null, serviceDescription, factory, null);
        this.metricsEnabled = true;
    }

    /**
     * Resets the client and transport and stores the factory, the device and a copy of the channel
     * list. It must run before any connect, since serviceName and device decide the metric keys
     * and the local-or-remote path.
     */
    public final void initialize(Device device, ServiceDescription serviceDescription, TServiceClientFactory transportFactory, ArrayList channelList) {
        this.client = null;
        this.transport = null;
        this.clientFactory = transportFactory;
        // An empty device is stored as null, so every later check treats it as local.
        Device remoteDevice = (device == null || ProtocolRegistry.isEmptyDevice(device)) ? null : device;
        this.device = remoteDevice;
        this.description = serviceDescription;
        if (channelList == null || channelList.isEmpty()) {
            channelList = null;
        } else {
            channelList = new ArrayList(channelList);
        }
        this.channels = channelList;
        // Because this reads description.serviceId, a null description fails here in the
        // constructors that do not check it.
        this.serviceName = ProtocolRegistry.isDefaultDescription(this.description) ? PlatformManager.getInstance().getAppPackage() : this.description.serviceId;
        Log2.init();
    }

    /**
     * Maps a raw failure to a ConnectionException code, and the first check that matches wins. A
     * TTransportException whose message holds ECONNREFUSED becomes 2, not 1011. If nothing matches
     * it returns normally, and the caller goes on to handleConnectionFailure.
     */
    public final void handleError(Exception exc) throws ConnectionException {
        boolean noRoute = (exc instanceof ConnectionException) && ((ConnectionException) exc).type == 1;
        if (noRoute) {
            Log2.error("Connection", "No route to service :" + this.description + ": on device :" + ProtocolRegistry.deviceLabel(this.device), null);
        }
        // A no-route failure keeps code 1, with the original exception wrapped as the cause.
        if (noRoute) {
            throw new ConnectionException(1, exc);
        }
        boolean unreachable = false;
        String message = exc.getMessage();
        if (message != null) {
            // Only the first matching substring is counted and logged. Any match becomes code 2.
            String[] errorCodes = unreachableErrors;
            int length = errorCodes.length;
            for (int index = 0; index < length; index++) {
                String errorCode = errorCodes[index];
                if (message.contains(errorCode)) {
                    Log2.error("Connection", "Could not reach service." + this.description + "On device :" + ProtocolRegistry.deviceLabel(this.device) + ". Error code :" + errorCode, null);
                    Log2.debug("Connection", "Message :" + message, null);
                    if (this.metricsEnabled) {
                        Log2.recordMetric(String.format("%s%s_%s_%s", "CLIENT_WPTE_ERROR_CODE_", errorCode, this.serviceName, this.transportId), TimerEvent.COUNTER, 1.0d);
                    }
                    unreachable = true;
                    break;
                }
            }
        }
        if (unreachable) {
            Log2.debug("Connection", "Return ERROR_DEVICE_UNREACHABLE", null);
            throw new ConnectionException(2, exc);
        }
        // A transport exception with no remote device becomes 1006 when the description is the
        // default one and the message contains "Connection refused". Every other such exception
        // becomes 1011.
        boolean localFailure = (this.device == null || ProtocolRegistry.isEmptyDevice(this.device)) && (exc instanceof TTransportException);
        if (localFailure) {
            boolean refused = false;
            if (exc instanceof TTransportException) {
                String failureMessage = exc.getMessage();
                if (ProtocolRegistry.isDefaultDescription(this.description) && (this.device == null || ProtocolRegistry.isEmptyDevice(this.device)) && failureMessage != null && failureMessage.contains("Connection refused")) {
                    refused = true;
                }
            }
            if (refused) {
                throw new ConnectionException(1006, exc);
            }
            throw new ConnectionException(1011, exc);
        }
        boolean remoteFailure = false;
        // With a remote device, a TTransportException of Thrift type NOT_OPEN (1) or TIMED_OUT (3)
        // becomes code 1012. That is one of the two codes attemptConnection fails over on.
        if (this.device != null && !ProtocolRegistry.isEmptyDevice(this.device) && (exc instanceof TTransportException)) {
            int type = ((TTransportException) exc).getType();
            remoteFailure = type == 1 || type == 3;
        }
        if (remoteFailure) {
            throw new ConnectionException(1012, exc);
        }
    }

    /**
     * Throws once the count reaches 2, so a transport gets at most two tries on retryable
     * failures. The ConnectionException(-1) carries the retryable exception's cause.
     */
    public final void checkRetry(int attempts, RetryableException retryableException) throws ConnectionException {
        boolean shouldRetry = true;
        Log2.debug("Connection", "Attempts per channel :" + attempts + ": channel :" + this.transportId + ": should Retry :" + shouldRetry, null);
        if (attempts >= 2) {
            shouldRetry = false;
        }
        if (!shouldRetry) {
            throw new ConnectionException(-1, retryableException.cause);
        }
    }

    /**
     * Acts only on a WhisperLinkTransport, and returns for any other transport so that
     * doConnectOnce throws -1. It reads the response status and headers. A 401 with a device and
     * no token service, a 501 that names another supported protocol, or a 505 whose message to the
     * device is sent all throw a RetryableException. Any other status throws the mapped
     * ConnectionException directly.
     */
    public final void handleConnectionFailure(TTransport failedTransport, String protocolName, Exception exc) throws TTransportException, RetryableException {
        if (failedTransport instanceof WhisperLinkTransport) {
            WhisperLinkTransport whisperLinkTransport = (WhisperLinkTransport) failedTransport;
            int responseCode = -1;
            try {
                whisperLinkTransport.readResponseHeaders();
                responseCode = whisperLinkTransport.responseCode;
                Log2.debug("Connection", "Error code obtained from response :" + responseCode, null);
            } catch (TTransportException e) {
                Log2.error("Connection", "ErrorType: " + e.getType() + " " + e, null);
            }
            if (responseCode == -1) {
                Log2.warn("Connection", "Could not get response code for connection failure to :" + this.description + ": on device :" + ProtocolRegistry.deviceLabel(this.device), null);
            }
            // Without a status, a ConnectionException with a non-zero type is rethrown unchanged.
            // Anything else is wrapped as code -1.
            if (responseCode == -1) {
                if (exc instanceof ConnectionException) {
                    TTransportException transportException = (ConnectionException) exc;
                    if (transportException.getType() != 0) {
                        throw transportException;
                    }
                }
                throw new ConnectionException(-1, exc);
            }
            // Built before the switch. It is thrown directly or wrapped in a RetryableException,
            // which attemptConnection counts against the two-try limit.
            ConnectionException mapResponseCode = WhisperLinkTransport.mapResponseCode(responseCode);
            boolean performRetry;
            synchronized (this) {
                performRetry = true;
                switch (responseCode) {
                    case 401:
                        Log2.info("Connection", "Unable to authenticate with other device, clearing tokens and retrying (once).", null);
                        // Without a device no retry is made. With a device and no token service,
                        // performRetry stays true and the attempt is retried.
                        if (this.device != null) {
                            if (PlatformManager.getInstance().hasService(TokenManager.class)) {
                                PreferenceHelper.checkNotNull(PlatformManager.getInstance().getService(TokenManager.class));
                                throw null;
                            }
                        } else {
                            performRetry = false;
                        }
                        break;
                    case 501:
                        String supportedProtocols = whisperLinkTransport.responseHeaders == null ? null : (String) whisperLinkTransport.responseHeaders.get("x-amzn-avail-prots");
                        Log2.info("Connection", "supported headers :" + supportedProtocols, null);
                        // Pick the first supported protocol other than the one that just failed.
                        String newProtocol = null;
                        // The available-protocols header is split on commas and trimmed. The first
                        // supported entry that differs from the current protocol is chosen. For
                        // example, a header "p1, p2" while using p1 switches to p2 if p2 is
                        // supported.
                        if (!StringUtils.isEmpty(supportedProtocols)) {
                            String[] split = supportedProtocols.split(",");
                            for (String candidate : split) {
                                String trim = candidate.trim();
                                if (ProtocolRegistry.isSupportedProtocol(trim) && !trim.equals(this.protocol)) {
                                    newProtocol = trim;
                                    break;
                                }
                            }
                        }
                        if (!StringUtils.isEmpty(newProtocol)) {
                            Log2.info("Connection", "Specified protocol " + protocolName + " is not supported, attempting connection again with new protocol: " + newProtocol, null);
                            // attemptConnection passes this field to the next doConnectOnce, so
                            // the retry requests the new protocol.
                            this.protocol = newProtocol;
                        } else {
                            performRetry = false;
                        }
                        break;
                    case 505:
                        // A retry happens only when there is a device and the message to it on the
                        // current transport is sent successfully.
                        if (this.device != null) {
                            Log2.info("Connection", "Service requires symmetric discovery but the local device is unknown on destination device", null);
                            if (!DeviceMessenger.sendMessage(this.device, this.transportId)) {
                                performRetry = false;
                            }
                        } else {
                            performRetry = false;
                        }
                        Log2.debug("Connection", "Error code is not recognized, code=" + responseCode, null);
                        break;
                    default:
                        performRetry = false;
                        Log2.debug("Connection", "Error code is not recognized, code=" + responseCode, null);
                        break;
                }
            }
            Log2.debug("Connection", "Error code obtained from response=" + responseCode + ", performRetry=" + performRetry, null);
            if (performRetry) {
                throw new RetryableException(mapResponseCode);
            }
            throw mapResponseCode;
        }
    }
}
