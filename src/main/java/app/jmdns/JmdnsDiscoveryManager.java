package app.jmdns;

import protocol.ProtocolRegistry;
import android.content.Context;

import androidx.appcompat.widget.j_2;

import app.platform2.PlatformManager;

import app.concurrent.NetworkFlags;
import app.concurrent.ThreadUtils;

import tasks.ConnectionTask;

import device.manager.DiscoverableCallback;
import device.manager.DiscoveryService;
import device.manager.ExplorerListener;
import device.manager.RegistrarService;

import discovery.DiscoveryManager2;

import worker.WorkerPool;


import core.Device;
import core.Log2;
import core.RegistrarInterface;
import core.ServiceDescription;

/**
 * Each lifecycle call queues one task on the main thread against a single WorkerPool. That pool is
 * created on first use and shared by every call.
 */
public final class JmdnsDiscoveryManager implements DiscoveryService {
   public final Context context;

   public WorkerPool jmdnsManager;

   public volatile ExplorerListener listener;

   public volatile RegistrarInterface discoveryListener;

   /**
    * Only start2 and stop check this flag. All other calls queue their task whatever its value.
    */
   public volatile boolean enabled = true;

   public JmdnsDiscoveryManager(Context context) {
      this.context = context;
      PlatformManager platformManager = PlatformManager.getInstance();
      this.enabled = true;
   }

   /**
    * The listener and registrar are read when this is called. Called before attach, it passes the
    * nulls the fields start with.
    */
   public synchronized void start2() {
      if (this.enabled) {
         WorkerPool jmdnsManager = this.getJmdnsManager();
         ExplorerListener listener = this.listener;
         RegistrarInterface discoveryListener = this.discoveryListener;
         String tag = "JmdnsManager_start";
         Runnable action = new ConnectionTask(jmdnsManager, listener, discoveryListener, 9);
         ThreadUtils.runOnMainThread(action, tag);
      } else {
         Log2.info("JmdnsExplorer", "JmdnsExplorer is not enabled. Skipping start", (Throwable)null);
      }

   }

   /**
    * Opcode 3 clears the discovered caches. JmdnsTask only logs an error if the pool has not
    * started yet.
    */
   @Override
   public synchronized void start() {
      WorkerPool jmdnsManager = this.getJmdnsManager();
      String tag = "JmdnsManager_clrCache";
      Runnable action = new JmdnsTask(jmdnsManager, 3);
      ThreadUtils.runOnMainThread(action, tag);
   }

   /**
    * Synchronized, so callers on different threads get the same pool.
    */
   public synchronized WorkerPool getJmdnsManager() {
      if (this.jmdnsManager == null) {
         this.jmdnsManager = new WorkerPool(this.context, this);
      }

      return this.jmdnsManager;
   }

   @Override
   public void onStateChanged(NetworkFlags event) {
      Log2.info("JmdnsExplorer", "onNetworkEvent " + event.toString(), (Throwable)null);
      if (event.wifiEth) {
         this.start2();
      } else {
         this.stop();
      }

   }

   @Override
   public void pause() {
      // The local device and local description are read here, at call time, not when the tasks
      // run.
      WorkerPool jmdnsManager = this.getJmdnsManager();
      Device selfDevice = ProtocolRegistry.getLocalDevice();
      String tag = "JmdnsManager_rstSrch";
      Runnable action = new j_2(11, jmdnsManager, selfDevice);
      ThreadUtils.runOnMainThread(action, tag);
      WorkerPool jmdnsManager2 = this.getJmdnsManager();
      ServiceDescription registeringService = ProtocolRegistry.getLocalDescription();
      String tag2 = "JmdnsManager_addDR";
      Runnable action2 = new j_2(12, jmdnsManager2, registeringService);
      ThreadUtils.runOnMainThread(action2, tag2);
   }

   @Override
   public String getServiceName() {
      return "mdns";
   }

   @Override
   public void resume() {
      WorkerPool jmdnsManager = this.getJmdnsManager();
      String tag = "JmdnsManager_srch";
      Runnable action = new JmdnsTask(jmdnsManager, 1);
      ThreadUtils.runOnMainThread(action, tag);
   }

   /**
    * Opcode 2 removes the service listener and reports the search as stopped.
    */
   @Override
   public void reset2() {
      WorkerPool jmdnsManager = this.getJmdnsManager();
      String tag = "JmdnsManager_stopSrch";
      Runnable action = new JmdnsTask(jmdnsManager, 2);
      ThreadUtils.runOnMainThread(action, tag);
   }

   @Override
   public String getServiceType() {
      return "inet";
   }

   /**
    * Opcode 4 reaches JmdnsTask's default branch, which clears the cache.
    */
   @Override
   public void onCreate() {
      WorkerPool jmdnsManager = this.getJmdnsManager();
      String tag = "JmdnsManager_clrCacheDM2";
      Runnable action = new JmdnsTask(jmdnsManager, 4);
      ThreadUtils.runOnMainThread(action, tag);
   }

   @Override
   public void onDestroy() {
   }

   @Override
   public void attach(DiscoveryManager2 discoveryService, RegistrarService discoveryListener) {
      this.listener = discoveryService;
      this.discoveryListener = discoveryListener;
      this.start2();
   }

   @Override
   public void onError() {
      // This requires attach to have run with a DiscoveryManager2. The cast reads its first field.
      RegistrarService registrarService = (RegistrarService)((DiscoveryManager2)this.listener).owner;
      DiscoverableCallback action = new DiscoverableCallback(this, 0);
      ServiceDescription identifier = RegistrarService.defaultDescription;
      registrarService.notifyCallbacks(action);
   }

   @Override
   public synchronized void stop() {
      if (this.enabled) {
         WorkerPool jmdnsManager = this.getJmdnsManager();
         String tag = "JmdnsManager_stop";
         Runnable action = new JmdnsTask(jmdnsManager, 0);
         ThreadUtils.runOnMainThread(action, tag);
      } else {
         Log2.info("JmdnsExplorer", "JmdnsExplorer is not enabled - stop ignored.", (Throwable)null);
      }

   }
}
