package app.jmdns;

import protocol.ProtocolRegistry;
import device.manager.DiscoveryStore;
import app.concurrent.ThreadUtils;

import tasks.ConnectionTask;

import device.manager.DiscoveryService;
import device.manager.ExplorerListener;

import worker.WorkerPool;

import helper.MdnsServiceHelper;

import jobs.JmdnsJob;


import javax.jmdns.ServiceEvent;

import javax.jmdns.ServiceListener;

import java.util.Map;
import java.util.Set;

import text.Messages;

import core.Device;
import core.Log2;

/**
 * Reacts to mDNS events for remote services. Names containing the local name are dropped first.
 */
public final class JmdnsServiceListener implements ServiceListener {
   public final MdnsServiceHelper serviceHelper;

   public final Object lock = new Object();

   /**
    * Together with lock, this keeps the check-and-add atomic. Only the first resolved event per
    * service name starts a resolve worker, even when events arrive concurrently.
    */
   public final Set resolvedNames = MdnsUtils.synchronizedSet();

   public JmdnsServiceListener(DiscoveryService configuration, WorkerPool jmdnsManager, ExplorerListener serviceListener) {
      this.serviceHelper = new MdnsServiceHelper(configuration, jmdnsManager, serviceListener);
   }

   /**
    * The name counts as local if the local name appears anywhere in it as a substring.
    */
   public static boolean isRemoteService(String name) {
      boolean remote;
      if (name == null) {
         Log2.info("JmdnsServiceListener", "Service name is null.", (Throwable)null);
         remote = false;
      } else if (name.contains(ProtocolRegistry.getLocalName())) {
         Log2.info("JmdnsServiceListener", "Local device found, skip", (Throwable)null);
         remote = false;
      } else {
         remote = true;
      }

      return remote;
   }

   @Override
   public void serviceResolved(ServiceEvent event) {
      Object[] objects = new Object[]{event.getName(), event.getType()};
      Log2.info("JmdnsServiceListener", String.format("Service Resolved: Service Name: %s Service Type:  %s", objects), (Throwable)null);
      String serviceName = event.getName();
      if (isRemoteService(serviceName)) {
         // A known record stops here once its resolved flag is set.
         boolean recordExists = ((MdnsRecordStore)this.serviceHelper.recordStore).find(serviceName) != null;
         if (recordExists) {
            MdnsRecord mdnsRecord = ((MdnsRecordStore)this.serviceHelper.recordStore).find(serviceName);
            // a record that disappeared since the lookup above counts as resolved
            boolean resolved = true;
            if (mdnsRecord != null) {
               // The flag is read under the record's own monitor, which toString also takes.
               synchronized (mdnsRecord) {
                  resolved = mdnsRecord.resolved;
               }
            }

            if (resolved) {
               Log2.info("JmdnsServiceListener", "Service already resolved", (Throwable)null);
               return;
            }
         } else {
            Log2.info("JmdnsServiceListener", "Service record not exists", (Throwable)null);
            MdnsServiceHelper serviceHelper = this.serviceHelper;
            boolean added = true;
            // A name that does not parse gets no record, and its resolved event is dropped.
            MdnsRecord newRecord = MdnsRecord.parse(serviceName);
            if (newRecord == null) {
               Log2.error("JmdnsServiceManager", String.format("Could not create a mdns record. Service Name: %s", serviceName), (Throwable)null);
               added = false;
            } else {
               // The record is filed under its name, which parse set to serviceName. Later
               // find(serviceName) calls therefore see it.
               newRecord.state = 3;
               MdnsRecordStore recordStore = (MdnsRecordStore)serviceHelper.recordStore;
               // The map is written under the store's monitor.
               synchronized (recordStore) {
                  Map recordMap = recordStore.recordMap;
                  String recordName;
                  synchronized (newRecord) {
                     recordName = newRecord.name;
                  }
                  recordMap.put(recordName, newRecord);
               }
               Log2.info("JmdnsServiceManager", String.format("Added new mdns record. Service Name: %s", serviceName), (Throwable)null);
            }

            if (!added) {
               Log2.info("JmdnsServiceListener", "Service cannot be added during resolved", (Throwable)null);
               return;
            }
         }

         synchronized (this.lock) {
            if (this.resolvedNames.contains(serviceName)) {
               return;
            } else {
               this.resolvedNames.add(serviceName);
            }
         }

         // Resolving runs off the main thread, on a worker named after the service.
         String workerName = Messages.concat("JmDNS_resolve_", serviceName);
         Runnable task = new ConnectionTask(this, event, serviceName, 8);
         ThreadUtils.runOnWorkerThread(task, workerName);
      }
   }

   /**
    * A device already known for the name is passed on directly. Otherwise a resolve job is queued
    * with the event's type, name and transport. IllegalArgumentException from this path is logged
    * and the event is dropped.
    */
   @Override
   public void serviceAdded(ServiceEvent event) {
      Object[] objects = new Object[]{event.getName()};
      Log2.info("JmdnsServiceListener", String.format("Service Added: Service Name: %s ", objects), (Throwable)null);
      String serviceName = event.getName();
      if (isRemoteService(serviceName)) {
         String serviceType = event.getType();
         String transport = event.getInfo().getProtocol();
         MdnsServiceHelper serviceHelper = this.serviceHelper;

         try {
            Device device = serviceHelper.findDevice(serviceName);
            if (device != null) {
               com.bumptech.glide.c_2.J(device, (DiscoveryStore)serviceHelper.deviceStore, (ExplorerListener)serviceHelper.listener, (DiscoveryService)serviceHelper.configuration, true);
            } else {
               WorkerPool jmdnsManager = (WorkerPool)serviceHelper.jmdnsManager;
               String tag = "JmdnsManager_resolve";
               Runnable action = new JmdnsJob(3, jmdnsManager, serviceType, serviceName, transport);
               ThreadUtils.runOnMainThread(action, tag);
            }
         } catch (IllegalArgumentException e) {
            Log2.warn("JmdnsServiceManager", "Invalid service", e);
         }
      }

   }

   /**
    * Only the device whose record sid matches the local description's sid is removed from
    * deviceMap. Any other sid leaves the map unchanged.
    */
   @Override
   public void serviceRemoved(ServiceEvent event) {
      Object[] objects = new Object[]{event.getName(), event.getType()};
      Log2.info("JmdnsServiceListener", String.format("Service Removed: Service Name: %s Service Type:  %s", objects), (Throwable)null);
      String name = event.getName();
      if (isRemoteService(name)) {
         MdnsServiceHelper serviceHelper = this.serviceHelper;
         MdnsRecord mdnsRecord = ((MdnsRecordStore)serviceHelper.recordStore).find(name);
         if (mdnsRecord == null) {
            Log2.warn("JmdnsServiceManager", "Service already removed, no record found. ServiceName: " + name, (Throwable)null);
         } else {
            DiscoveryStore deviceStore = (DiscoveryStore)serviceHelper.deviceStore;
            String uuid;
            synchronized (mdnsRecord) {
               uuid = mdnsRecord.uuid;
            }
            // The device is looked up by the record's uuid, not by the service name.
            Device device = deviceStore.getDeviceInfo(uuid, true);
            if (device == null) {
               Log2.warn("JmdnsServiceManager", "Device not found. Service Name: " + name, (Throwable)null);
            } else {
               String sid;
               synchronized (mdnsRecord) {
                  sid = mdnsRecord.sid;
               }
               if (ProtocolRegistry.getLocalDescription().serviceId.equals(sid)) {
                  Log2.info("JmdnsServiceManager", "Not propagating loss of " + device.uuid, (Throwable)null);
                  ((Map)serviceHelper.deviceMap).remove(device.uuid);
               }
            }
         }
      }
   }
}
