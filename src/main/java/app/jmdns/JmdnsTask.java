package app.jmdns;

import app.concurrent.TimerEvent;

import worker.WorkerPool;

import device.manager.DiscoverableCallback;
import device.manager.DiscoveryService;
import device.manager.ExplorerListener;
import device.manager.RegistrarService;

import discovery.DiscoveryManager2;

import core.Log2;
import core.RegistrarInterface;
import core.ServiceDescription;

import java.io.IOException;

/**
 * Runs one manager operation chosen by opcode: 0 stop, 1 search, 2 stop search, 3 clear discovered
 * caches, any other value clear cache. Before start, stop logs at debug level and the rest log an
 * error. In both cases nothing else happens.
 */
public final class JmdnsTask implements Runnable {
   public final int opcode;
   public final WorkerPool jmdnsManager;

   public JmdnsTask(WorkerPool jmdnsManager, int opcode) {
      this.opcode = opcode;
      this.jmdnsManager = jmdnsManager;
   }

   @Override
   public void run() {
      String tag;
      String dbgInfo;
      switch (this.opcode) {
         case 0 -> {
            if (!this.jmdnsManager.started) {
               Log2.debug("JmdnsManager", "Ignoring stop, already stopped.", (Throwable)null);
            } else {
               JmdnsServiceManager sm = (JmdnsServiceManager)this.jmdnsManager.serviceManager;
               sm.localService = null;
               sm.localDevice = null;
               try {
                  // An unregister failure is only logged, so close still runs.
                  sm.jmdnsService.unregisterAllServices();
               } catch (Exception e) {
                  Log2.error("JmdnsManager", "failed unregistering service", e);
               }

               try {
                  Log2.debug("JmdnsManager", "Stopping JMDNS", (Throwable)null);
                  sm.jmdnsService.close();
               } catch (IOException e) {
                  Log2.error("JmdnsManager", "Failed to stop JMDNS", e);
                  Log2.metric("JMDNS_STOP_FAILURE", TimerEvent.COUNTER, 1.0);
               } finally {
                  // Resources are released even when close throws.
                  sm.releaseMulticastLock();
               }

               ExplorerListener listener = sm.listener;
               RegistrarInterface registrar = sm.networkMonitor;
               // The listener and registrar are read before the fields are nulled below. Moving
               // this call later would pass nulls.
               com.bumptech.glide.c_2.n(sm.explorer, listener, registrar);
               sm.clearAllCaches();
               sm.jmdnsService = null;
               sm.listener = null;
               sm.address = null;
               sm.networkMonitor = null;
               sm.clearCache();
               // Cleared last, so a repeated stop is ignored and calls other than stop only log an
               // error until the manager starts again.
               this.jmdnsManager.started = false;
            }
         }

         case 1 -> {
            tag = "JmdnsManager";
            dbgInfo = "Out of Order search call. This should not happen";
            if (!this.jmdnsManager.started) {
               Log2.error(tag, dbgInfo, (Throwable)null);
            } else {
               WorkerPool manager = this.jmdnsManager;
               ((JmdnsServiceManager)manager.serviceManager).updateServiceListener();
            }
         }

         case 2 -> {
            tag = "JmdnsManager";
            dbgInfo = "Out of Order stopSearch call. This should not happen";
            if (!this.jmdnsManager.started) {
               Log2.error(tag, dbgInfo, (Throwable)null);
            } else {
               JmdnsServiceManager sm = (JmdnsServiceManager)this.jmdnsManager.serviceManager;
               try {
                  // Nulled after removal, so a second stop search skips removing it again.
                  if (sm.registeredServiceType != null) {
                     sm.jmdnsService.removeServiceListener(sm.jmdns, sm.registeredServiceType);
                     sm.registeredServiceType = null;
                  }
               } catch (Exception e) {
                  Log2.error("JmdnsManager", "failed removing service listener", e);
               }

               // This assumes the listener is a DiscoveryManager2 with a RegistrarService in
               // first.
               RegistrarService registrarService = (RegistrarService)((DiscoveryManager2)sm.listener).owner;
               DiscoveryService explorer = sm.explorer;
               String serviceName = explorer.getServiceName();
               registrarService.callbackHelper.onSearchComplete(serviceName);
               DiscoverableCallback action = new DiscoverableCallback(explorer, 1);
               ServiceDescription description = RegistrarService.defaultDescription;
               registrarService.notifyCallbacks(action);
            }
         }

         case 3 -> {
            tag = "JmdnsManager";
            dbgInfo = "Out of Order clearDiscoveredCache call. This should not happen";
            if (!this.jmdnsManager.started) {
               Log2.error(tag, dbgInfo, (Throwable)null);
            } else {
               JmdnsServiceManager serviceManager = (JmdnsServiceManager)this.jmdnsManager.serviceManager;
               serviceManager.clearAllCaches();
            }
         }

         // Opcode 4 lands here, along with any unlisted value.
         default -> {
            tag = "JmdnsManager";
            dbgInfo = "Out of Order clearCacheForDiscoveryManager2 call. This should not happen";
            if (!this.jmdnsManager.started) {
               Log2.error(tag, dbgInfo, (Throwable)null);
            } else {
               JmdnsServiceManager serviceManager = (JmdnsServiceManager)this.jmdnsManager.serviceManager;
               serviceManager.clearCache();
            }
         }
      }

   }
}
