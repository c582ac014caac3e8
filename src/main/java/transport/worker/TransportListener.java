/*
 * Accepts clients for one service id and channel, wraps each in a ConnectionWorker and hands it to
 * the server's thread pool. When the server lists the service id in remoteServiceIds, only one
 * connection per remote device is kept: a new worker replaces the old one in connectionsByDevice
 * and the old one is cancelled, while workers remove their own entry on exit. cancel() and
 * releaseTransport() meet on stateLock, so a canceller waits until the accept loop has closed the
 * transport. If the loop ends while the server still runs as a SystemServiceHost, fresh listeners
 * for the same service id replace this one.
 */
package transport.worker;


import protocol.ProtocolRegistry;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.RejectedExecutionException;

import core.Log2;
import core.ServiceDescription;
import core.StringUtils;

import app.viewmodel.extras.WhisperLinkTransport;

import app.platform.SystemServiceHost;

import app.jmdns.MdnsUtils;

import app.concurrent.ExecutorTask;
import app.concurrent.TimerEvent;

import org.apache.thrift.TProcessor;

import org.apache.thrift.transport.TServerTransport;

import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

public final class TransportListener extends ExecutorTask {

    /**
     * Owning server instance.
     */
    public final WPServer server;

    /**
     * Service Id.
     */
    public final String serviceId;

    /**
     * Channel.
     */
    public final String channel;

    /**
     * Guards the server transport while it is being interrupted.
     */
    public final Object stateLock = new Object();

    /**
     * Set to null by releaseTransport() under stateLock once the listener exits; cancel() treats
     * null as already stopped and skips its wait.
     */
    public TServerTransport transport;

    /**
     * Guarded by policyLock.
     */
    public HashMap<String, ConnectionWorker> connectionsByDevice = null;

    /**
     * Guards connectionsByDevice, which updateConnectionPolicy() swaps between a fresh map and
     * null, and the puts and removes made by workers and the accept loop.
     */
    public final Object policyLock = new Object();

    /**
     * Copy-on-write so cancel() can iterate while workers remove themselves from their own
     * threads.
     */
    public final CopyOnWriteArrayList<ConnectionWorker> workers = new
            CopyOnWriteArrayList<ConnectionWorker>();

    /**
     * submitWithRetry() waits here after a rejected submit; exiting workers notify it when
     * one-per-device is on.
     */
    public final Object waitLock = new Object();

    /**
     * Clients whose device uuid matches this id are exempt from the connection policy.
     */
    public final String uniqueId = ProtocolRegistry.getLocalDeviceUuid();

    /**
     * Whether only one connection per remote device is allowed.
     */
    public boolean onePerRemoteDevice = false;

    /**
     * The task name is built from "svr_", the service id, "_" and the channel.
     */
    public TransportListener(final WPServer server, TServerTransport transport,
                             final String serviceId, final String channel) {
        super(null, MdnsUtils.concat4("svr_", serviceId, "_", channel));
        this.server = server;
        this.transport = transport;
        this.serviceId = serviceId;
        this.channel = channel;
    }

    @Override
    public final void runDelegate() {
        Log2.info("WPServer", "Running transport listener for: " + this.serviceId, null);
        // The policy is refreshed at start so the accept loop below uses the current setting.
        updateConnectionPolicy();
        try {
            transport.listen();
        } catch (TTransportException e) {
            Log2.error("WPServer", "Error occurred during listening.", e);
            releaseTransport();
            Log2.info("WPServer", "Exiting transport listener: " + this.serviceId, null);
            // A failed listen() returns here after releasing the transport, and so skips the
            // restart logic at the end.
            return;
        }
        try {
            // Counts accept failures over the listener's life and is never reset after a success,
            // so the eleventh failure ends the loop because 11 exceeds FAILURE_THRESHOLD of 10.
            int failures = 0;
            loop:
            {
                while (!server.stopped) {
                    TTransport t = null;
                    boolean closeClient = false;
                    try {
                        t = transport.accept();
                        // If the service lookup yields null, the getProcessor() call throws and
                        // the generic catch below closes the client.
                        Service appService = server.getServiceById(serviceId);
                        final TProcessor processor = appService.getProcessor();
                        //Add the header to transport
                        WPServer.addConnectionInfoHeader(server, t, serviceId);

                        if (processor != null) {
                            final ConnectionWorker worker = new ConnectionWorker(this,
                                    serviceId, t,
                                    processor);
                            // When a previous worker for the same device was just cancelled, the
                            // pool may stay full until it exits, so submission retries; otherwise
                            // one rejection goes straight to the RejectedExecutionException
                            // handler. The worker is listed only after a successful submit.
                            if (enforceOnePerRemoteDevice(worker)) {
                                submitWithRetry(worker);
                            } else {
                                server.threadPool.execute(worker);
                            }
                            workers.add(worker);
                        } else {
                            // With no processor nothing can serve the client, so it is closed in
                            // finally.
                            closeClient = true;
                        }
                    } catch (RejectedExecutionException ree) {
                        Log2.error("WPServer",
                                "Failed to execute connection, too many connections active. "
                                        + "sid=" + this.serviceId + " Error Message :" + ree
                                        .getMessage()
                                , null);
                        if (t instanceof WhisperLinkTransport) {
                            // Records a rejection response code on the transport before finally
                            // closes it.
                            WhisperLinkTransport.class.cast(t).responseCode = 503;
                        }
                        closeClient = true;
                        this.server.logConnectionInfos("doRun(): RejectedExecutionException");
                    } catch (Exception e) {
                        if (t instanceof WhisperLinkTransport) {
                            // InsufficientResourcesException gets its own response code; every
                            // other exception gets the generic one.
                            WhisperLinkTransport.class.cast(t).responseCode =
                                    e instanceof InsufficientResourcesException ? 507 : 500;
                        }
                        closeClient = true;
                        failPermanently:
                        {
                            // Errors seen once the server is stopped are neither counted nor
                            // logged; the while condition then ends the loop.
                            if (this.server.stopped) break failPermanently;
                            ++failures;
                            Log2.warning("WPServer",
                                    "Transport error occurred during acceptance of message. "
                                            + "#Failure :"
                                            + failures, e);
                        }
                        if (failures > FAILURE_THRESHOLD) {
                            Log2.warning("WPServer",
                                    "Failure :"
                                            + failures
                                            + " exceeded max retries at :"
                                            + FAILURE_THRESHOLD
                                            + ". Stopping server.", null);
                            break loop;
                        }
                    } finally {
                        // Only clients not handed to a worker are closed here; a worker closes its
                        // own transport when it finishes.
                        if ((t != null) && closeClient) {
                            // The client could not be handed to a worker
                            t.close();
                        }
                    }
                }
            }
        } finally {
            // Runs on each exit from the accept loop, including an unexpected throw, so a cancel()
            // waiting on stateLock is woken.
            releaseTransport();
        }
        Log2.info("WPServer", "Exiting transport listener: " + this.serviceId, null);
        //Check if we need to restart on exit
        final WPServer localServer = this.server;
        // Restart happens only if the server is still running and is a SystemServiceHost: this
        // listener leaves server.transports, and for each registered service whose description has
        // the same service id a new listener on the same channel is created and started.
        synchronized (localServer) {
            Log2.info("WPServer", "ServerTransport Exited :" + this.serviceId + ". Server "
                            + "stopped? :"
                            + localServer.stopped + ". Restart On Exit? :"
                            + ((localServer instanceof SystemServiceHost))
                    , null);
            if (!localServer.stopped && localServer instanceof SystemServiceHost) {
                final ArrayList<TransportListener> transports = localServer.transports;
                if (transports != null) {
                    transports.remove(this);
                    // Restart the listeners of the services registered for this service id
                    final List<Service> packages = localServer.services;
                    for (Service pkg : packages) {
                        final ServiceDescription sd =
                                pkg.getDescription();
                        if (sd != null && !StringUtils.isEmpty(sd.serviceId) && sd.serviceId.equals
                                (serviceId)) {
                            final TransportListener nTransport = localServer
                                    .createServerTransport(pkg, channel, sd);
                            transports.add(nTransport);
                            Log2.info("WPServer",
                                    "Attempting a restart of the service since "
                                            + "restartOnFailure is set :" + serviceId,
                                    null);
                            localServer.threadPool.execute(nTransport);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void cancel() {

        // Interrupts the accept, then waits on stateLock, which wait() releases so
        // releaseTransport() can run and notify; the wait gives up after 6666 ms. Workers are
        // cancelled afterwards, still under stateLock.
        synchronized (stateLock) {
            final TServerTransport localTransport = this.transport;
            if (localTransport != null) {
                localTransport.interrupt();
                try {
                    stateLock.wait(6666);
                } catch (InterruptedException e) {
                    Log2.error("WPServer", "Exception when waiting for server transport to interrupt", e);
                }
            }
            for (ConnectionWorker cw : workers) {
                Log2.info("WPServer", cw + " is interrupted", null);
                cw.cancel();
            }
        }
    }

    /**
     * Removes the device entry only if it still points at this worker. Example: device D maps to
     * worker A, B arrives and replaces it and A is cancelled; when A exits, get(D) returns B, not
     * A, so B's entry stays. Clients whose uuid equals uniqueId were never entered.
     */
    public static void unregisterWorker(final TransportListener listener, ConnectionWorker
            connection) {
        WhisperLinkTransport cl = null;
        //Remove registration,
        if (listener.onePerRemoteDevice) {
            if (connection.transport instanceof WhisperLinkTransport) {
                cl = WhisperLinkTransport.class.cast(connection.transport);
                if (listener.uniqueId.equals(cl.localDevice.uuid)) {
                    //this client was created by this server - ignore
                    cl = null;
                }
            }
        }
        if (cl != null) {
            synchronized (listener.policyLock) {
                if ((listener.connectionsByDevice != null) && (connection ==
                        listener.connectionsByDevice.get(cl.localDevice.uuid))) {
                    listener.connectionsByDevice.remove(cl.localDevice.uuid);
                }
            }
        }
    }

    /** Closes the transport and clears it, so a waiting interrupt() returns. */
    private void releaseTransport() {
        // close() is called outside stateLock, which cancel() holds while it interrupts; only
        // clearing the field and notifying need the lock.
        transport.close();
        synchronized (stateLock) {
            transport = null;
            stateLock.notifyAll();
        }
    }

    /**
     * Returns true only when the device already had a worker, which is then cancelled outside
     * policyLock. put() both records the new worker and returns the old one, so the replacement is
     * a single step under the lock. Local clients and transports without device fields are exempt
     * and give false.
     */
    public final boolean enforceOnePerRemoteDevice(ConnectionWorker worker) {
        boolean interrupted = false;
        ConnectionWorker previous = null;
        WhisperLinkTransport cl = null;
        if (onePerRemoteDevice) {
            if (worker.transport instanceof WhisperLinkTransport) {
                cl = WhisperLinkTransport.class.cast(worker.transport);
                if (uniqueId.equals(cl.localDevice.uuid)) {
                    //this client was created by this server - ignore
                    cl = null;
                }
            }
        }
        if (cl != null) {
            synchronized (policyLock) {
                if (connectionsByDevice != null) {
                    previous = connectionsByDevice.put(cl.localDevice.uuid, worker);
                }
            }
            if (previous != null) {
                //Interrupt only.
                final WhisperLinkTransport cr = WhisperLinkTransport.class.cast(previous.transport);
                Log2.metric("ONE_PER_REMOTE_DEVICE_" + serviceId, TimerEvent.COUNTER, 1.0d);
                Log2.info("WPServer", String.format("CONNECTION_POLICY_ONE_PER_REMOTE_DEVICE "
                        + "Interrupting client: UUID: %s Service Id: %s, Connection Id: %s " +
                        "Channel: %s ", cr.localDevice.uuid, serviceId, cr.connectionId, cr.channel)
                        , null);
                previous.cancel();
                interrupted = true;
            }
        }
        return interrupted;
    }

    /**
     * The wait is cut short when an exiting worker notifies waitLock; an interrupt during the wait
     * is ignored and still counts as a try. Example: five rejections in a row give at most about
     * 2.5 s of waiting before the exception reaches the RejectedExecutionException handler in
     * runDelegate().
     */
    public final void submitWithRetry(ConnectionWorker worker) {
        // Tries at most 5 times and waits up to 500 ms after each rejection. It throws after the
        // fifth rejection.
        int tries = 0;
        while (tries < 5) {
            try {
                server.threadPool.execute(worker);
                break;
            } catch (RejectedExecutionException ref) {
                synchronized (waitLock) {
                    try {
                        waitLock.wait(500l);
                    } catch (InterruptedException ie) {
                    }
                    ++tries;
                }
                if (tries >= 5) {
                    throw ref;
                }
            }
        }
    }

    /**
     * Enabled exactly when server.remoteServiceIds contains this service id. The map is replaced
     * only when the setting changes: turning it on gives an empty map and turning it off drops it,
     * so entries from an earlier period are forgotten.
     */
    public final void updateConnectionPolicy() {
        final boolean allowOnePerRemoteDevice = server.remoteServiceIds.contains(serviceId);
        if (allowOnePerRemoteDevice != onePerRemoteDevice) {
            Log2.debug("WPServer", "STR.setConnectionPolicyOnePerRemoteDevice() enabled="
                            + allowOnePerRemoteDevice + " service Id: "
                            + serviceId
                    , null);
            onePerRemoteDevice = allowOnePerRemoteDevice;
            synchronized (policyLock) {
                if (allowOnePerRemoteDevice) {
                    connectionsByDevice = new HashMap<String, ConnectionWorker>();
                } else {
                    connectionsByDevice = null;
                }
            }
        }
    }

    /**
     * Number of accept failures after which the listener stops.
     */
    private final static int FAILURE_THRESHOLD = 10;

}
