/*
 * Routes device discovery between the registered explorers, a shared device store and registrar
 * callbacks. It also doubles as several unrelated builders and holders, and the integer role
 * passed to each constructor decides which one an instance is. In role 2, found and lost events
 * from explorers update the registrar's store. They are then forwarded to a nested role 1
 * instance, which tracks per-transport service updates and the transports that network state
 * disables. Role 13 holds a scope table, definition registry and logger for loading modules and
 * creating eager instances. Other roles build reports, records or a cached DRM session manager
 * from the same five generic fields. Static helpers find explorers in the platform settings map
 * and run search and discoverability calls on each one, collecting the ids that fail.
 */
package discovery

import android.support.v4.media.session.n_2
import android.support.v4.media.session.v_2
import app.concurrent.NetworkFlags
import app.platform.PlatformManager
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import core.Device
import core.DeviceServicePair
import core.Log2
import core.ServiceDescription
import core.StringUtils
import compat.PlatformUtil
import definitions.DefinitionRegistry
import device.manager.DeviceServicesRecord
import device.manager.MergeResult
import device.manager.DiscoveryService
import device.manager.DiscoveryStore
import device.manager.DrmLicenseCallback
import device.manager.EndpointDiscoveryService
import device.manager.ExplorerListener
import device.manager.RegistrarService
import device.manager.ServiceCallback
import device.verify.DeviceVerifierHub
import device.verify.DeviceFoundVerifier
import device.verify.ConfirmDelayedTask
import device.verify.DeviceChannelKey
import device.verify.DeviceFoundDispatcher
import device.verify.DeviceLostDispatcher
import device.verify.ExpiryClock
import errors.DefinitionException
import extensions.ExtensionHolder
import factories.InstanceFactory
import factories.SingleFactory
import factory.FactorySource
import helpers.Helpers
import logging.EventLogger
import logging.LogLevel
import media.DrmConfiguration
import media.MediaConstants
import media.MediaItem
import modules.DefinitionModule
import collections.ModuleFlattener
import net.HttpDataSourceFactory
import params.ParamHolder
import provider.ValueProvider
import record.RecordDetail
import record.RecordInfo
import record.RecordKind
import report.ExceptionReport
import report.ExecutionReport
import report.ExitInfoReport
import report.FrameReport
import report.ReportList
import report.SignalReport
import scopes.ScopeTable
import strings.StringJoin
import protocol.ProtocolRegistry
import org.apache.thrift.TException
import support.SessionManager
import java.util.Arrays
import java.util.Objects

/**
 * Multi-purpose holder: [kind] selects the role an instance plays and the generic
 * fields below are reused with a different meaning for each role.
 */
class DiscoveryManager2 : ExplorerListener {
    /**
     * Fixed by the constructor; getDevice, onNetworkEvent and start take one path for role 1 and
     * another for every other value.
     */
    @JvmField
    val kind: Int

    /**
     * Registrar in role 2, endpoint service in role 1, scope table in role 13, and in role 5 a
     * plain object that getDrmSessionManager synchronizes on.
     */
    @JvmField
    var owner: Any? = null

    /**
     * Device store in role 2, the endpoint store in role 1, definition registry in role 13, and in
     * getDrmSessionManager the last DRM configuration a manager was built for.
     */
    @JvmField
    var registry: Any? = null

    /**
     * Verifier hub in role 2; in role 1 the mutable list of disabled transport ids; in
     * getDrmSessionManager the cached session manager.
     */
    @JvmField
    var verifier: Any? = null

    /**
     * In role 1 the object guarding the disabled-transport list and store updates; in
     * createDrmSessionManager an optional HTTP data source factory.
     */
    @JvmField
    var lock: Any? = null

    /**
     * Nested role 1 instance in role 2, local device hash in role 1, event logger in role 13, and
     * the user agent in createDrmSessionManager.
     */
    @JvmField
    var child: Any? = null

    /**
     * Only roles 5, 6 and 13 set anything here; any other value returns at once with all five
     * fields still null.
     */
    constructor(kind: Int) {
        this.kind = kind
        if (kind != 5) {
            if (kind != 6) {
                if (kind != 13) {
                    return
                }
                // Each component receives this instance, and createEagerInstances and loadModules
                // later reach back through the registry's back-reference to read the logger from
                // child and the root scope from owner.
                owner = ScopeTable(this)
                registry = DefinitionRegistry(this)
                verifier = ExtensionHolder(this, 6)
                lock = ExtensionHolder(this, 5)
                child = EventLogger()
                return
            }
            owner = null
            registry = null
            verifier = null
            lock = null
            child = null
            return
        }
        owner = Any()
    }

    /**
     * Role 0 keeps the factory source and four providers exactly as given.
     */
    constructor(source: FactorySource, first: ValueProvider, second: ValueProvider, third: ValueProvider, fourth: ValueProvider) {
        kind = 0
        owner = source
        registry = first
        verifier = second
        lock = third
        child = fourth
    }

    /**
     * The disabled list starts empty and is guarded by the object in lock; child stays null until
     * start records the local device hash.
     */
    constructor(dispatcher: EndpointDiscoveryService) {
        kind = 1
        registry = v_2(null as Any?)
        verifier = ArrayList<String>()
        lock = Any()
        child = null
        owner = dispatcher
    }

    /**
     * The role 2 instance shares the registrar's device store and gives the verifier hub this
     * instance to call back into. It also nests a role 1 instance over the same dispatcher, which
     * onServiceAdded, onNetworkEvent, start and reAnnounceDiscoveryRecords forward to.
     */
    constructor(registrar: RegistrarService, dispatcher: EndpointDiscoveryService) {
        kind = 2
        owner = registrar
        registry = registrar.deviceStore
        verifier = DeviceVerifierHub(this)
        lock = Helpers.createLock()
        child = DiscoveryManager2(dispatcher)
    }

    companion object {
        @JvmStatic
        fun setDiscoverable(explorerIds: List<String>, discoverable: Boolean): HashSet<String> {
            val failedIds = HashSet<String>()
            for (explorerId in explorerIds) {
                val explorer = findExplorer(explorerId)
                if (explorer != null) {
                    try {
                        if (discoverable) {
                            explorer.onError()
                            continue
                        }
                        explorer.onDestroy()
                        continue
                    } catch (e: Throwable) {
                        Log2.debug("DiscoveryManager", "Failed to mark discoverable for explorer, explore id=$explorerId", e)
                        failedIds.add(explorerId)
                        continue
                    }
                }
                failedIds.add(explorerId)
            }
            return failedIds
        }

        @JvmStatic
        fun getExplorerNames(): ArrayList<String> {
            val explorers = getExplorers()
            val names = ArrayList<String>(explorers.size)
            for (explorer in explorers) {
                names.add(explorer.getServiceName())
            }
            return names
        }

        @JvmStatic
        fun findExplorer(explorerId: String?): DiscoveryService? {
            if (StringUtils.isEmpty(explorerId)) {
                return null
            }
            return PlatformManager.getInstance2().settings.get(explorerId) as DiscoveryService?
        }

        @JvmStatic
        fun getExplorers(): Collection<DiscoveryService> {
            // Returns the settings map's values view cast as a whole, so every value is assumed to
            // be an explorer and later changes to the map show through.
            return PlatformManager.getInstance2().settings.values as Collection<DiscoveryService>
        }

        @JvmStatic
        fun getExplorersByTransport(transportId: String): HashSet<DiscoveryService> {
            val explorers = getExplorers()
            val matching = HashSet<DiscoveryService>(explorers.size * 2)
            for (explorer in explorers) {
                if (transportId.equals(explorer.getServiceType())) {
                    matching.add(explorer)
                }
            }
            return matching
        }

        @JvmStatic
        fun startSearch(explorerIds: List<String>?, async: Boolean) {
            val ids = explorerIds ?: getExplorerNames()
            val failedIds = HashSet<String>()
            for (explorerId in ids) {
                val explorer = findExplorer(explorerId)
                if (explorer != null) {
                    try {
                        explorer.resume()
                        continue
                    } catch (e: Throwable) {
                        Log2.debug("DiscoveryManager", "Fail to search on explorer, explorer id=" + explorer.getServiceName(), null)
                        failedIds.add(explorer.getServiceName())
                        continue
                    }
                }
                failedIds.add(explorerId)
            }
            throwIfFailed("Start search", failedIds)
        }

        @JvmStatic
        fun stopSearch(explorerIds: ArrayList<String>?) {
            val ids = explorerIds ?: getExplorerNames()
            val failedIds = HashSet<String>()
            for (explorerId in ids) {
                val explorer = findExplorer(explorerId)
                if (explorer != null) {
                    try {
                        explorer.reset2()
                        continue
                    } catch (e: Throwable) {
                        Log2.debug("DiscoveryManager", "Failed to mark discoverable for explorer, explore id=$explorerId", e)
                        failedIds.add(explorerId)
                        continue
                    }
                }
                failedIds.add(explorerId)
            }
            throwIfFailed("Stop search", failedIds)
        }

        @JvmStatic
        fun throwIfFailed(message: String, failedIds: HashSet<String>) {
            if (!failedIds.isEmpty()) {
                throw IllegalStateException("$message failed on explorers, explorers ids=$failedIds")
            }
        }
    }

    /**
     * Requires start to have run, because hub.ready is set only there. A non-empty list replaces
     * the found queue with keys for these devices, purges expired pending checks, and empties the
     * lost queue. A null or empty list only logs and leaves every queue as it was.
     */
    fun checkDevices(devices: List<*>?) {
        val hub = verifier as DeviceVerifierHub
        if (!hub.ready) {
            throw IllegalStateException("Can't check devices before validator is started")
        }
        if (devices != null && !devices.isEmpty()) {
            val foundVerifier = hub.foundVerifier
            synchronized(foundVerifier) {
                // The keys are computed and swapped in under the verifier lock, so no other holder
                // of that lock sees the queue empty between clear and addAll.
                val candidates = DeviceFoundVerifier.keysFor(devices as List<Device>)
                foundVerifier.taskQueue.clear()
                foundVerifier.taskQueue.addAll(candidates)
            }
            val pendingVerifier = hub.foundVerifier
            synchronized(pendingVerifier) {
                // Expired entries are removed through the iterator, which is the only way to drop
                // them while walking the map's entries.
                val iterator = (pendingVerifier.pendingTasks as MutableMap<Any?, Any?>).entries.iterator()
                while (iterator.hasNext()) {
                    if ((iterator.next().value as ExpiryClock).isExpired()) {
                        iterator.remove()
                    }
                }
            }
            val lostVerifier = hub.lostVerifier
            synchronized(lostVerifier) {
                // Discarding the lost queue drops any pending loss confirmations left from before
                // this check.
                lostVerifier.taskQueue.clear()
            }
        } else {
            Log2.info("ConnectivityVerifier", "No devices to verifiy, return", null)
        }
    }

    /**
     * Only lock and child are required here; the other three may be null. The missing names
     * accumulate, so with both absent the message reads "Missing required properties: signal
     * binaries".
     */
    fun buildExecution(): ExecutionReport {
        var missing: String
        if (lock == null) {
            missing = " signal"
        } else {
            missing = ""
        }
        if (child == null) {
            missing = missing + " binaries"
        }
        if (!missing.isEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        return ExecutionReport(owner as List<*>?, registry as ReportList?, verifier as ExitInfoReport?, lock as SignalReport?, child as List<*>?)
    }

    /**
     * Requires owner, verifier and child; registry and lock may be null. The missing names build
     * up in the order type, frames, overflowCount.
     */
    fun buildException(): ExceptionReport {
        var missing: String
        if (owner == null) {
            missing = " type"
        } else {
            missing = ""
        }
        if (verifier == null) {
            missing = missing + " frames"
        }
        if (child == null) {
            missing = Helpers.append(missing, " overflowCount")
        }
        if (!missing.isEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        return ExceptionReport(owner as String?, registry as String?, verifier as List<*>?, lock as ReportList?, child as Int?)
    }

    /**
     * Requires owner, registry, lock and child; verifier alone may be null when the frame is
     * built.
     */
    fun buildFrame(): FrameReport {
        var missing: String
        if (owner == null) {
            missing = " pc"
        } else {
            missing = ""
        }
        if (registry == null) {
            missing = missing + " symbol"
        }
        if (lock == null) {
            missing = Helpers.append(missing, " offset")
        }
        if (child == null) {
            missing = Helpers.append(missing, " importance")
        }
        if (!missing.isEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        return FrameReport(owner as Long?, registry as String?, verifier as String?, lock as Long?, child as Int?)
    }

    /**
     * No field is checked, so every part of the record may be null.
     */
    fun buildRecord(): RecordInfo {
        return RecordInfo(owner as String?, registry as String?, verifier as String?, lock as RecordKind?, child as RecordDetail?)
    }

    /**
     * Runs every registered eager factory once against a context built from the back-referenced
     * logger and root scope with no parameters, then empties the map so a second call creates
     * nothing.
     */
    fun createEagerInstances() {
        (child as EventLogger).info("Create eager instances ...")
        val start = System.nanoTime()
        val definitions = registry as DefinitionRegistry
        val eagerFactories = (definitions.eagerInstances as HashMap<*, *>).values
        if (!eagerFactories.isEmpty()) {
            val koin = definitions.koin as DiscoveryManager2
            // The context comes from the registry's back-reference rather than from this
            // instance's own fields.
            val context = DefinitionRegistry(koin.child as EventLogger, (koin.owner as ScopeTable).rootScope, null as ParamHolder?)
            for (factory in eagerFactories) {
                (factory as SingleFactory).create(context)
            }
        }
        (definitions.eagerInstances as HashMap<*, *>).clear()
        // Nanoseconds divided by 1E06 give milliseconds as a Double; for example 2,500,000 ns logs
        // as 2.5 ms.
        val elapsedMs = (System.nanoTime() - start) / 1E06
        (child as EventLogger).info("Koin created eager instances in $elapsedMs ms")
    }

    /**
     * Builds a DRM session manager for one configuration, wired to a license callback that carries
     * the configured URI, override flag and request headers. A data source factory already in lock
     * is reused; otherwise a new one is created with child as its user agent.
     */
    fun createDrmSessionManager(config: DrmConfiguration): DefaultDrmSessionManager {
        var dataSourceFactory = lock as HttpDataSourceFactory?
        if (dataSourceFactory == null) {
            dataSourceFactory = HttpDataSourceFactory()
            dataSourceFactory.userAgent = child as String?
        }
        val licenseUri = config.licenseUri
        val callback = DrmLicenseCallback(licenseUri?.toString(), config.forceDefaultLicenseUri, dataSourceFactory)
        // Each header is copied into the callback's request properties while holding that map's
        // lock.
        for (entry in (config.requestHeaders as Map<*, *>).entries) {
            val key = entry.key as String
            val value = entry.value as String
            synchronized(callback.requestProperties as Map<*, *>) {
                (callback.requestProperties as MutableMap<String, String>).put(key, value)
            }
        }
        val keyRequestParameters = HashMap<String, String>()
        val nilUuid = MediaConstants.NIL_UUID
        val loadErrorPolicy = LoadErrorPolicy(1)
        val scheme = config.scheme
        val mediaDrmProvider = FrameworkMediaDrm.DEFAULT_PROVIDER
        // A null scheme throws NullPointerException here, before the manager is created.
        Objects.requireNonNull(scheme)
        val multiSession = config.multiSession
        val playClearContentWithoutKey = config.playClearContentWithoutKey
        val trackTypes = com.bumptech.glide.c_2.b0(config.sessionForClearTypes)
        for (trackType in trackTypes) {
            com.bumptech.glide.d_2.h(trackType == 2 || trackType == 1)
        }
        val trackTypesCopy = trackTypes.clone()
        val manager = DefaultDrmSessionManager(scheme, mediaDrmProvider, callback, keyRequestParameters, multiSession, trackTypesCopy,
                playClearContentWithoutKey, loadErrorPolicy, 300000L)
        val keySetId = config.keySetId
        // The key set id is copied, so later writes to the configuration's array do not reach the
        // manager.
        val keySetIdCopy = if (keySetId != null) Arrays.copyOf(keySetId, keySetId.size) else null
        com.bumptech.glide.d_2.v(manager.sessions.isEmpty())
        manager.mode = 0
        // Mode and offline key set id are assigned after the check on the manager's session
        // collection, before the manager is returned.
        manager.offlineLicenseKeySetId = keySetIdCopy
        return manager
    }

    /**
     * Rejects the local device. Otherwise it looks for a known device sharing this one's CDS id,
     * case-insensitively. If that duplicate has deviceType 5, its services are captured, the
     * duplicate is reported lost, and the services are replayed onto the new device once the merge
     * reports a change. Returns whether the store changed.
     */
    override fun onDeviceFound(explorer: DiscoveryService, device: Device): Boolean {
        val isLocal = ProtocolRegistry.isLocalDevice(device)
        var added = false
        if (isLocal) {
            Log2.error("DiscoveryManager", "Local device re-discovered again! This should not happen", null)
            return false
        }
        val store = registry as DiscoveryStore
        // The known devices are snapshotted under the store lock, so the CDS scan below runs
        // without holding it.
        val knownDevices = synchronized(store) {
            val devices = ArrayList<Device>(store.devices.size)
            for (entry in store.devices.entries) {
                val known = store.getDeviceFromEntry(entry)
                if (known != null) {
                    devices.add(known)
                }
            }
            devices
        }
        // look for a known device with the same CDS id
        val cdsId = device.cdsId
        var duplicate: Device? = null
        // An empty CDS id, or an empty store, skips the duplicate search entirely.
        if (!StringUtils.isEmpty(cdsId) && knownDevices.size != 0) {
            for (known in knownDevices) {
                val knownCdsId = known.cdsId
                if (!StringUtils.isEmpty(knownCdsId) && cdsId.equals(knownCdsId, ignoreCase = true)) {
                    Log2.debug("WPDeviceUtil", "Found CdsId in list:" + ProtocolRegistry.describeDevice(known), null)
                    duplicate = known
                    break
                }
            }
        }
        val transferredServices: List<ServiceDescription>?
        if (duplicate != null) {
            if (duplicate.deviceType == 5) {
                Log2.info("DiscoveryManager", "Found duplicate WhisperCast device - removing and transferring services",
                        null)
                // The services are read before onDeviceLost disables the duplicate, so they can
                // still be transferred to the new device afterwards.
                transferredServices = (registry as DiscoveryStore).getServices(duplicate.uuid)
                onDeviceLost(explorer, duplicate)
            } else {
                Log2.debug("DiscoveryManager",
                        "Found CDS Duplicate that is not a WhisperCastDisplay! New Device=" + ProtocolRegistry.describeDevice(device)
                        + " duplicate=" + ProtocolRegistry.describeDevice(duplicate), null)
                transferredServices = null
            }
        } else {
            transferredServices = null
        }
        val recordStore = registry as DiscoveryStore
        // Kotlin's Boolean or is not short-circuit, so mergeExplorer runs even for a record
        // created just now; the result is true if the record is new or the merge changed it.
        val updated = synchronized(recordStore) {
            val uuid = device.uuid
            var record = recordStore.devices.get(uuid) as DeviceServicesRecord?
            if (record == null) {
                record = DeviceServicesRecord(null, device)
                recordStore.devices.put(uuid, record)
                added = true
            }
            added or record.mergeExplorer(explorer, device)
        }
        Log2.info("DiscoveryManager", "deviceFound(): uuid=" + ProtocolRegistry.describeDevice(device) + " explorer=" + explorer.getServiceName() + " updated=" + updated,
                null)
        if (updated) {
            Objects.requireNonNull(owner as RegistrarService?)
            // Transferred services go through onServiceAdded, so they reach the store, the nested
            // instance and the registrar callbacks just like freshly found ones.
            if (transferredServices != null) {
                for (service in transferredServices) {
                    Log2.debug("DiscoveryManager", "service transferred: device=" + ProtocolRegistry.describeDevice(device) + ", service=" + service.serviceId,
                            null)
                    onServiceAdded(explorer, service, device)
                }
            }
        }
        return updated
    }

    override fun onDeviceLost(explorer: DiscoveryService, device: Device) {
        // The services are fetched before the record changes, so the removal callbacks still see
        // the full list.
        val services = (registry as DiscoveryStore).getServices(device.uuid)
        val store = registry as DiscoveryStore
        val updated = synchronized(store) {
            val uuid = device.uuid
            // An unknown uuid counts as no change. A known one keeps its record and only has this
            // explorer disabled, which reports whether anything changed.
            if (store.devices.containsKey(uuid)) {
                (store.devices.get(uuid) as DeviceServicesRecord).disableExplorer(explorer)
            } else {
                false
            }
        }
        Log2.debug("DiscoveryManager", "deviceLost(): uuid=" + ProtocolRegistry.describeDevice(device) + " explorer=" + explorer.getServiceName() + " updated=" + updated,
                null)
        // Service removal callbacks fire only when disabling the explorer changed the record.
        if (updated) {
            if (services != null) {
                for (service in services) {
                    (owner as RegistrarService).invokeServiceRemovedCallback(explorer, service, device)
                }
            }
            Objects.requireNonNull(owner as RegistrarService?)
        }
    }

    /**
     * In role 1, a service from an explorer whose transport is currently disabled is dropped. The
     * check and the store update share the lock that onNetworkEvent uses to rewrite the list.
     * Updates from the store are forwarded to the endpoint service only when there are some.
     */
    fun onServiceFound(explorer: DiscoveryService, servicePair: DeviceServicePair) {
        val pairs = ArrayList<DeviceServicePair>()
        pairs.add(servicePair)
        synchronized(lock!!) {
            if (!(verifier as List<*>).contains(explorer.getServiceType())) {
                val updates = (registry as v_2).K(explorer, pairs)
                if (!updates.isEmpty()) {
                    (owner as EndpointDiscoveryService).updateServices(updates)
                }
            }
        }
    }

    /** Drops the routes of the currently disabled transports from all known devices. */
    fun removeDisabledTransports() {
        // Called by onNetworkEvent while it holds the role 1 lock. Both store locks are taken in
        // the order f then e while routes are removed in place. Example: disabled [inet, cloud]
        // and device routes {inet, bt} produce one update marking inet changed, leaving bt.
        if (!(verifier as List<*>).isEmpty()) {
            val store = registry as v_2
            val disabledTransports = verifier as List<String>
            val updates = ArrayList<MergeResult>()
            synchronized(store.f) {
                synchronized(store.e) {
                    for (value in (store.d as Map<*, *>).values) {
                        val entry = value as DeviceServicePair
                        val update = MergeResult()
                        for (transportId in disabledTransports) {
                            if (entry.device.routes.remove(transportId) != null) {
                                MergeResult.addChangedRoute(update, transportId)
                            }
                        }
                        // A device loses a route only when remove returns an entry; devices
                        // without a changed route produce no update.
                        if (update.routesChanged != null) {
                            update.deviceServices = v_2.s(entry)
                            updates.add(update)
                        }
                    }
                }
            }
            // Updates are sent after both store locks are released, but still inside the caller's
            // lock.
            if (!updates.isEmpty()) {
                (owner as EndpointDiscoveryService).updateServices(updates)
            }
        }
    }

    /**
     * Returns UNSUPPORTED when the item has no DRM configuration or the SDK is below 18. Otherwise
     * it rebuilds the manager only when the configuration differs from the cached one, so equal
     * configurations reuse the same instance. A missing playbackProperties throws
     * NullPointerException.
     */
    fun getDrmSessionManager(mediaItem: MediaItem): SessionManager {
        val playbackProperties = mediaItem.playbackProperties!!
        val drmConfig = playbackProperties.drmConfiguration
        if (drmConfig != null && PlatformUtil.sdkInt >= 18) {
            // The cache check and replacement share one lock on owner, so callers never see a
            // configuration paired with a manager built for another one.
            synchronized(owner!!) {
                if (!PlatformUtil.areEqual(drmConfig, registry as DrmConfiguration?)) {
                    registry = drmConfig
                    verifier = createDrmSessionManager(drmConfig)
                }
                val manager = verifier as SessionManager
                return manager
            }
        }
        return SessionManager.UNSUPPORTED
    }

    @Throws(TException::class)
    fun getDevice(uuid: String): Device? {
        // In role 1 the result is a new Device built from the stored one under the store's e lock,
        // or null when the uuid is unknown; other roles ask the device store instead.
        when (kind) {
            1 -> {
                val store = registry as v_2
                synchronized(store.e) {
                    val entry = (store.d as Map<*, *>).get(uuid) as DeviceServicePair?
                    val device: Device?
                    if (entry != null) {
                        val stored = entry.device
                        device = Device(stored)
                    } else {
                        device = null
                    }
                    return device
                }
            }
            else -> return (registry as DiscoveryStore).getDeviceInfo(uuid, true)
        }
    }

    /**
     * Flattening into a LinkedHashSet keeps the first-seen module order and drops repeated
     * modules. A mapping already present throws DefinitionException unless allowOverride is set,
     * in which case a warning is logged and the new factory replaces the old one. Eager factories
     * are keyed by hashCode, so the same factory listed twice is stored once.
     */
    fun loadModules(modules: List<DefinitionModule>, allowOverride: Boolean, createEager: Boolean) {
        val flattened = LinkedHashSet<DefinitionModule>()
        ModuleFlattener.flatten(modules, flattened)
        val definitions = registry as DefinitionRegistry
        for (module in flattened) {
            for (entry in (module.mappings as Map<*, *>).entries) {
                val mapping = entry.key as String
                val factory = entry.value as InstanceFactory
                // The throw happens mid-load: mappings added before the clash, including earlier
                // ones from the same module, stay registered.
                if ((definitions.mappings as Map<*, *>).containsKey(mapping)) {
                    if (!allowOverride) {
                        throw DefinitionException("Already existing definition for " + factory.definition + " at " + mapping, 1)
                    }
                    val logger = (definitions.koin as DiscoveryManager2).child as EventLogger
                    val message = Helpers.builder("(+) override index '", mapping, "' -> '").append(factory.definition).append('\'')
                            .toString()
                    logger.log(LogLevel.WARNING, message)
                }
                ((definitions.koin as DiscoveryManager2).child as EventLogger)
                        .info(Helpers.builder("(+) index '", mapping, "' -> '").append(factory.definition).append('\'').toString())
                (definitions.mappings as MutableMap<String, InstanceFactory>).put(mapping, factory)
            }
            val iterator = module.eagerInstances.iterator()
            while (iterator.hasNext()) {
                val factory: InstanceFactory = iterator.next() as SingleFactory
                (definitions.eagerInstances as HashMap<Int, InstanceFactory>).put(factory.hashCode(), factory)
            }
        }
        val scopes = owner as ScopeTable
        // Scopes are added only after every module's mappings and eager factories have been
        // recorded.
        for (module in flattened) {
            scopes.definitions.addAll(module.scopes)
        }
        // With createEager set, the eager factories gathered so far, including those from earlier
        // loads, are created immediately.
        if (createEager) {
            createEagerInstances()
        }
    }

    fun onNetworkEvent(event: NetworkFlags) {
        when (kind) {
            // Role 1 rebuilds the disabled list from the event. No wifiEthMobile disables inet and
            // cloud; wifiEthMobile without wifiEth disables inet only; otherwise nothing is
            // disabled. Stale routes are then removed from stored devices while the same lock is
            // still held.
            1 -> {
                Log2.debug("DiscoveryManager2", "onNetworkEvent: $event", null)
                synchronized(lock!!) {
                    (verifier as MutableList<String>).clear()
                    if (!event.wifiEthMobile) {
                        (verifier as MutableList<String>).add("inet")
                        (verifier as MutableList<String>).add("cloud")
                    } else if (!event.wifiEth) {
                        (verifier as MutableList<String>).add("inet")
                    }
                    removeDisabledTransports()
                }
                return
            }
            else -> {
                // The nested instance handles the event first, then every explorer is told. A
                // transport counts as lost when its flag is off: cloud needs wifiEthMobile, inet
                // needs wifiEth, bt needs bluetooth, and any other service type is always treated
                // as lost.
                Log2.debug("DiscoveryManager", "onNetworkEvent " + event.toString(), null)
                val lostTransports = HashSet<String>()
                val explorers = getExplorers()
                (child as DiscoveryManager2).onNetworkEvent(event)
                for (explorer in explorers) {
                    explorer.onStateChanged(event)
                    val transportId = explorer.getServiceType()
                    if (if ("cloud" == transportId) !event.wifiEthMobile else if ("inet" == transportId) !event.wifiEth else if ("bt" == transportId) !event.bluetooth else true) {
                        lostTransports.add(explorer.getServiceType())
                    }
                }
                for (transportId in lostTransports) {
                    val hub = verifier as DeviceVerifierHub
                    // An empty service type, which the rule above always marks lost, throws here
                    // after any earlier transports have already been purged.
                    if (StringUtils.isEmpty(transportId)) {
                        throw IllegalArgumentException(StringJoin.concat("Invalid transport id=", transportId))
                    }
                    val lostVerifier = hub.lostVerifier
                    // For each lost transport, queued loss confirmations, queued found checks and
                    // pending found checks on that channel are all discarded.
                    synchronized(lostVerifier) {
                        val iterator = lostVerifier.taskQueue.iterator()
                        while (iterator.hasNext()) {
                            if (transportId == (iterator.next() as ConfirmDelayedTask).channel) {
                                iterator.remove()
                            }
                        }
                    }
                    val foundVerifier = hub.foundVerifier
                    synchronized(foundVerifier) {
                        val iterator = foundVerifier.taskQueue.iterator()
                        while (iterator.hasNext()) {
                            if (transportId == (iterator.next() as DeviceChannelKey).channel) {
                                iterator.remove()
                            }
                        }
                        val pendingIterator = (foundVerifier.pendingTasks as MutableMap<Any?, Any?>).entries.iterator()
                        while (pendingIterator.hasNext()) {
                            if (transportId == (pendingIterator.next().key as DeviceChannelKey).channel) {
                                pendingIterator.remove()
                            }
                        }
                    }
                }
                return
            }
        }
    }

    /**
     * Swaps the tracker's pending update for a new one and marks it dirty, keeping the old one for
     * logging. When the local device hash differs from the one the nested instance last stored, it
     * pauses the tcomm explorer, gives the endpoint service the new local device, and sends the
     * store's resulting updates. Every explorer is then paused, and failures are logged one
     * explorer at a time.
     */
    fun reAnnounceDiscoveryRecords(async: Boolean) {
        val tracker = (owner as RegistrarService).updateTracker
        var tcommExplorer: DiscoveryService? = null
        val update = synchronized(tracker) {
            val previous = tracker.pending as n_2?
            tracker.pending = n_2(21, null)
            tracker.dirty = true
            previous
        }
        Log2.debug("DiscoveryManager", "reAnnounceDiscoveryRecords() update=$update", null)
        val nested = child as DiscoveryManager2
        val previousHash = nested.child as String?
        val localDevice = ProtocolRegistry.getLocalDevice()
        val hash = localDevice.hash
        // The new hash is stored before the comparison is acted on, so a repeat call with an
        // unchanged hash skips the device update.
        nested.child = hash
        if (!StringUtils.areEqual(previousHash, hash)) {
            for (explorer in PlatformManager.getInstance2().settings.values as Collection<DiscoveryService>) {
                if ("tcomm" == explorer.getServiceName()) {
                    tcommExplorer = explorer
                    break
                }
            }
            if (tcommExplorer != null) {
                tcommExplorer.pause()
            }
            // The nested lock is taken before the endpoint service's own lock, matching the order
            // used in start.
            synchronized(nested.lock!!) {
                val dispatcher = nested.owner as EndpointDiscoveryService
                synchronized(dispatcher.lock) {
                    dispatcher.localDevice = localDevice
                }
                val updates = (nested.registry as v_2).M()
                if (!updates.isEmpty()) {
                    (nested.owner as EndpointDiscoveryService).updateServices(updates)
                }
            }
        }
        // Runs whether or not the hash changed, and includes the tcomm explorer even if it was
        // already paused above.
        for (explorer in getExplorers()) {
            try {
                explorer.pause()
            } catch (e: Exception) {
                Log2.error("DiscoveryManager",
                        "Explorer " + explorer.getServiceName() + " failed adding discovery record for " + (update?.d as Set<*>?),
                        e)
            }
        }
    }

    /**
     * Stores the service, forwards it to the nested instance as a single-service pair, then
     * notifies registrar callbacks only if the service is accessible at the access level between
     * that device and the local device; otherwise it logs and skips the callback.
     */
    override fun onServiceAdded(explorer: DiscoveryService, service: ServiceDescription, device: Device) {
        (registry as DiscoveryStore).addService(service, device)
        (child as DiscoveryManager2).onServiceFound(explorer, DeviceServicePair(device, arrayListOf(service)))
        val registrar = owner as RegistrarService
        if (ProtocolRegistry.isAccessible(service, ProtocolRegistry.getAccessLevel(device, ProtocolRegistry.getLocalDevice()))) {
            val explorerId = explorer.getServiceName()
            val event = ServiceCallback(device, service, explorerId, 0)
            val defaultService = RegistrarService.defaultDescription
            registrar.notifyCallbacks(event)
        } else {
            Log2.debug("RegistrarService",
                    "Service :" + service + ": from device :" + ProtocolRegistry.describeDevice(device)
                    + " to be accessed from this device. Skipping serviceAdded callback", null)
        }
    }

    override fun onServiceLost(explorer: DiscoveryService, service: ServiceDescription, device: Device) {
        Log2.debug("DiscoveryManager", "serviceLost: device=" + device.uuid + ", service=" + service.serviceId + ", explorer=" + explorer.getServiceName(), null)
        // The removal callback fires only when the store reports that it actually removed the
        // service.
        if ((registry as DiscoveryStore).removeService(device.uuid, service.serviceId)) {
            (owner as RegistrarService).invokeServiceRemovedCallback(explorer, service, device)
        }
    }

    fun start() {
        when (kind) {
            // Role 1 publishes the local device to the endpoint service, records its hash for
            // later comparison in reAnnounceDiscoveryRecords, and clears any disabled transports.
            1 -> {
                val localDevice = ProtocolRegistry.getLocalDevice()
                val dispatcher = owner as EndpointDiscoveryService
                synchronized(dispatcher.lock) {
                    dispatcher.localDevice = localDevice
                }
                child = localDevice.hash
                synchronized(lock!!) {
                    (verifier as MutableList<*>).clear()
                }
                return
            }
            else -> {
                // The verifier hub is started only once, and a repeat call just logs a warning.
                // The nested instance, the tracker reset and the explorer attachment below still
                // run every time.
                Log2.debug("DiscoveryManager", "starting explorers", null)
                val hub = verifier as DeviceVerifierHub
                if (hub.ready) {
                    Log2.warn("ConnectivityVerifier", "Already started, don't start again", null)
                } else {
                    val lostVerifier = hub.lostVerifier
                    synchronized(lostVerifier) {
                        // The executor is ready before the dispatcher that feeds it starts, and
                        // both happen while the verifier lock is held.
                        lostVerifier.executor.initialize(3, false)
                        val worker = DeviceLostDispatcher(lostVerifier, this, lostVerifier.executor)
                        lostVerifier.dispatcher = worker
                        worker.start()
                    }
                    val foundVerifier = hub.foundVerifier
                    synchronized(foundVerifier) {
                        // The found dispatcher also receives the lost verifier, so it is created
                        // only after the lost verifier's dispatcher is running.
                        foundVerifier.executor.initialize(3, false)
                        val worker = DeviceFoundDispatcher(foundVerifier, lostVerifier, foundVerifier.executor, this)
                        foundVerifier.dispatcher = worker
                        worker.start()
                    }
                    // Set only after both dispatchers are running. checkDevices throws until then.
                    hub.ready = true
                }
                (child as DiscoveryManager2).start()
                // Nothing is added to this list here, so the removal loop below has no explorers
                // to stop.
                val removedExplorers = ArrayList<DiscoveryService>()
                val tracker = (owner as RegistrarService).updateTracker
                val update = synchronized(tracker) {
                    val previous = tracker.pending as n_2?
                    tracker.pending = n_2(21, null)
                    tracker.dirty = true
                    previous
                }
                Log2.debug("DiscoveryManager", "update=$update", null)
                // Each explorer is attached with this instance as its listener and the registrar
                // as the service owner, which routes its events into onDeviceFound, onDeviceLost
                // and the service methods.
                for (explorer in getExplorers()) {
                    explorer.attach(this, owner as RegistrarService)
                }
                val platform = PlatformManager.getInstance2()
                for (explorer in removedExplorers) {
                    val explorerId = explorer.getServiceName()
                    (platform.settings.remove(explorerId) as DiscoveryService).stop()
                }
                return
            }
        }
    }
}
