/*
 * Runs one accepted client connection on a pool thread. It records the connection with the server,
 * writes the response headers, picks a Thrift protocol and feeds messages to the processor until
 * the client ends or the server stops. Its lock orders the header write against cancel(), which
 * closes the transport from another thread. On exit it undoes each registration it made with its
 * TransportListener and the server, closes the transport and, under the one-per-device policy,
 * wakes a listener waiting to resubmit.
 */
package transport.worker;

import protocol.ProtocolRegistry;
import org.apache.thrift.protocol.TBinaryProtocol;

import org.apache.thrift.protocol.TProtocol;

import app.viewmodel.extras.WhisperLinkTransport;

import core.Log2;

import app.concurrent.ExecutorTask;


import org.apache.thrift.TProcessor;
import org.apache.thrift.TException;

import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

public final class ConnectionWorker extends ExecutorTask {

    public final TransportListener listener2;
    public final TTransport transport;
    public final TProcessor processor;

    /**
     * Held while the headers are written and while cancel() closes the transport, so the two never
     * overlap.
     */
    public final Object lock = new Object();

    public ConnectionWorker(final TransportListener listener,
                            final String target,
                            final TTransport transport,
                            final TProcessor processor) {
        super(null, target);
        this.listener2 = listener;
        this.transport = transport;
        this.processor = processor;
    }

    @Override
    public final void runDelegate() {

        // Only the extended transport carries device, service, connection id and channel fields,
        // so plain transports are never recorded in the server's connection list.
        if (transport instanceof WhisperLinkTransport) {
            final WhisperLinkTransport wlTransport = WhisperLinkTransport.class.cast(transport);
            final ConnectionInfo ci = new ConnectionInfo(
                    wlTransport.localDevice.uuid, wlTransport.service.serviceId, wlTransport.connectionId,
                    wlTransport.channel);
            TransportListener.class.cast(listener2).server.connectionInfos.add(ci);
            Log2.info("WPServer", describe(true) + " count=" + listener2.server
                    .connectionInfos.size(), null);
        }

        synchronized (lock) {
            if (transport instanceof WhisperLinkTransport) {
                try {
                    if (transport.isOpen()) {
                        WhisperLinkTransport.class.cast(this.transport).writeResponseHeaders();
                    }
                } catch (TTransportException e) {
                    Log2.error("WPServer", "Fail to flush the headers back", e);
                }
            }
        }

        TTransport inputTransport = null;
        TTransport outputTransport = null;

        // Both mappings let code running on this thread during processing find its transport; the
        // finally block clears them so a reused pool thread does not keep a stale one.
        WPServer.threadLocal.set(transport);
        WPServer.sharedMap.put(Thread.currentThread(), transport);

        try {
            inputTransport = transport;
            outputTransport = transport;

            TProtocol protocol = new TBinaryProtocol(inputTransport);

            final TTransport wltransport = transport;
            if (wltransport instanceof WhisperLinkTransport) {
                final WhisperLinkTransport trnsport = WhisperLinkTransport.class.cast(wltransport);
                // The protocol is created once per transport and cached on it; a null or "bp"
                // protocol name gives binary, and any other name is looked up in ProtocolRegistry.
                if (trnsport.protocolHandler == null) {
                    final TProtocol proto = ((trnsport.protocolName == null) || "bp".equals(trnsport.protocolName)) ?
                            new TBinaryProtocol(trnsport)
                            :
                            ProtocolRegistry.createProtocol(trnsport.protocolName, trnsport);
                    trnsport.protocolHandler = proto;
                }
                protocol = trnsport.protocolHandler;
            }

            // The stop flag is checked only between messages; the loop also ends when process()
            // returns false or throws.
            while (!listener2.server.stopped && processor.process(protocol, protocol)) {
            }
        } catch (TTransportException pte) {
            // Type 5 and END_OF_FILE end the connection quietly, without a warning.
            if ((pte.getType() != 5)
                    && (pte.getType() != TTransportException.END_OF_FILE)) {
                Log2.warning("WPServer",
                        "Client "
                                + transport
                                + " has died, closing silently.",
                        pte);
            }
        } catch (TException pex) {
            Log2.error("WPServer", "Thrift error occurred during processing of message.", pex);
        } catch (Exception e) {
            Log2.error("WPServer", "Error occurred during processing of message.", e);

        } finally {
            // Cleanup order: drop the device entry, leave the listener's worker list, remove the
            // connection record, clear the thread mappings, then close; input and output are the
            // same object, so it is closed once.
            TransportListener.unregisterWorker(listener2, this);
            listener2.workers.remove(this);
            unregisterConnection();

            WPServer.sharedMap.remove(Thread.currentThread());
            WPServer.threadLocal.remove();

            if (inputTransport != null) {
                inputTransport.close();
            }

            if ((outputTransport != inputTransport) && (outputTransport != null)) {
                outputTransport.close();
            }
        }
        // Wakes submitWithRetry(), which waits on waitLock after a rejection, so a freed pool slot
        // is retried without sitting out the full 500 ms.
        if (TransportListener.class.cast(listener2).onePerRemoteDevice) {
            synchronized (listener2.waitLock) {
                listener2.waitLock.notifyAll();
            }
        }
    }

    /**
     * Called by the listener to stop this worker; closing under the lock keeps the close from
     * interleaving with the header write, and a close failure is only logged.
     */
    @Override
    public final void cancel() {
        synchronized (lock) {
            try {
                transport.close();
            } catch (Exception e) {
                Log2.warning("WPServer", "Failed to interrupt connection.", e);
            }
        }
    }

    public final String describe(boolean created) {
        String desc = "WorkerProcess:";
        if (transport instanceof WhisperLinkTransport) {
            WhisperLinkTransport wltransport = WhisperLinkTransport.class.cast(transport);
            String context = created ? "Starting" : "Closing";
            desc = String.format("WorkerProcess: %s UUID: %s Service Id: %s, Connection Id: %s Channel: %s ",
                    context, wltransport.localDevice.uuid, wltransport.service.serviceId, wltransport
                            .connectionId, wltransport.channel);
        }
        return desc;
    }

    /**
     * Rebuilds the ConnectionInfo from the same four transport fields used at start and asks the
     * server's collection to remove it.
     */
    public final void unregisterConnection() {
        if (transport instanceof WhisperLinkTransport) {
            final WhisperLinkTransport wlTransport = WhisperLinkTransport.class.cast(transport);
            final ConnectionInfo ci = new ConnectionInfo(
                    wlTransport.localDevice.uuid, wlTransport.service.serviceId, wlTransport.connectionId,
                    wlTransport.channel);
            TransportListener.class.cast(listener2).server.connectionInfos.remove(ci);
            Log2.info("WPServer", describe(false) + " count=" + listener2.server
                    .connectionInfos.size(), null);
        }
    }
}
