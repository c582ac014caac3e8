/*
 * Runs one of three jobs on an executor, chosen by kind in runDelegate. Kind 7 finds the
 * connection's service id among the hosted servers and answers 404 when no processor exists.
 * Otherwise it writes the response headers and lets the processor handle calls until the server
 * stops, and the client is closed in every case. Kind 8 passes a resolved event's info and the
 * name held in c to the listener's helper. Any other kind builds the mDNS manager under the worker
 * pool's lock.
 */
package tasks;

import java.net.InetAddress;
import java.util.Set;

import javax.jmdns.ServiceEvent;

import android.content.Context;
import android.net.wifi.WifiManager;

import org.apache.thrift.TProcessor;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransport;

import app.concurrent.ExecutorTask;
import app.jmdns.JmdnsServiceListener;
import app.jmdns.JmdnsServiceManager;
import app.platform.PlatformManager;
import app.viewmodel.extras.WhisperLinkTransport;
import core.Log2;
import core.RegistrarInterface;
import device.manager.ExplorerListener;
import device.manager.RegistrarService;
import device.manager.TransportRouter;
import discovery.AppPreferences;
import external.ExternalChannel;
import i4.g0_2;
import protocol.ProtocolRegistry;
import transport.worker.Service;
import transport.worker.WPServer;
import worker.WorkerPool;

/**
 * Kind 7 serves one external connection a router accepted: the addressed local service's processor
 * answers it. Kind 8 turns a resolved mDNS service into a device. Kind 9 starts the mDNS explorer:
 * jmdns on this machine's address, the browse listener, and this device's announcement.
 */
public final class ConnectionTask extends ExecutorTask {
    /**
     * Picks the branch in runDelegate, and a, b and c are cast to match it: for 7, router and
     * client; for 8, listener, event and name; for the rest, pool, explorer listener and
     * registrar.
     */
    public final int kind;
    public final Object a;
    public final Object b;
    public final Object c;

    public ConnectionTask(TransportRouter router, TTransport client) {
        kind = 7;
        a = router;
        b = client;
        c = null;
    }

    /**
     * Callers must pass objects that fit the casts for the kind they give, or runDelegate throws
     * ClassCastException.
     */
    public ConnectionTask(Object a, Object b, Object c, int kind) {
        this.kind = kind;
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public void runDelegate() {
        if (kind == 7) serve();
        else if (kind == 8) ((JmdnsServiceListener) a).serviceHelper.resolved((String) c, ((ServiceEvent) b).getInfo());
        else startExplorer();
    }

    private void serve() {
        TTransport client = (TTransport) b;
        try {
            // The accepted transport must be a WhisperLinkTransport; any other type throws, the
            // catch logs it, and finally still closes the client.
            WhisperLinkTransport wl = (WhisperLinkTransport) client;
            Service service = null;
            WPServer server = null;
            // The first server that holds the requested id wins, and later servers are not
            // searched.
            for (Object o : (Set) PlatformManager.getInstance().serviceHost.f) {
                service = ((WPServer) o).getServiceById(wl.service.serviceId);
                if (service != null) {
                    server = (WPServer) o;
                    break;
                }
            }
            TProcessor processor = service == null ? null : service.getProcessor();
            // A missing service and a service without a processor both get 404 with headers only.
            if (processor == null) {
                wl.responseCode = 404;
                wl.writeResponseHeaders();
                return;
            }
            wl.writeResponseHeaders();
            // A protocol already on the transport is reused; otherwise one is built by name over
            // the transport itself, so input and output share one protocol.
            TProtocol p = wl.protocolHandler != null ? wl.protocolHandler : ProtocolRegistry.createProtocol(wl.protocolName, wl);
            // Handles one call per pass and stops once the server is flagged stopped or process
            // returns false; an I/O error leaves through the catch.
            while (!server.stopped && processor.process(p, p)) {
            }
        } catch (Exception e) {
            Log2.debug("TransportRouter", "Connection ended: " + e.getMessage(), null);
        } finally {
            client.close();
        }
    }

    private void startExplorer() {
        WorkerPool pool = (WorkerPool) a;
        // Locking the pool and then checking started makes repeated starts do nothing after the
        // first.
        synchronized (pool) {
            if (pool.started) return;
            WifiManager.MulticastLock lock = null;
            try {
                JmdnsServiceManager sm = new JmdnsServiceManager(pool, pool.context, new AppPreferences());
                InetAddress address = InetAddress.getByName(ExternalChannel.localHost());
                WifiManager wifi = (WifiManager) pool.context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                if (wifi != null) {
                    // Wi-Fi filters multicast packets unless a multicast lock is held, and mDNS
                    // needs them; with no Wi-Fi service the manager runs without a lock.
                    lock = wifi.createMulticastLock("WhisperLink");
                    sm.multicastLock = lock;
                    lock.acquire();
                }
                sm.listener = (ExplorerListener) b;
                sm.networkMonitor = (RegistrarInterface) c;
                sm.explorer = pool.explorer;
                sm.address = address;
                sm.deviceSnapshotter = ((RegistrarService) c).deviceStore;
                sm.jmdns = new JmdnsServiceListener(pool.explorer, pool, sm.listener);
                sm.jmdnsService = new g0_2(address, ProtocolRegistry.getLocalDeviceUuid());
                pool.serviceManager = sm;
                // The pool is marked started before updateServiceListener and createOrResetService
                // run; the catch releases the lock only while started is still false.
                pool.started = true;
                sm.updateServiceListener();
                sm.createOrResetService(ProtocolRegistry.getLocalDescription());
            } catch (Exception e) {
                Log2.error("JmdnsManager", "Failed to start JmDNS", e);
                if (lock != null && !pool.started && lock.isHeld()) lock.release();
            }
        }
    }
}
