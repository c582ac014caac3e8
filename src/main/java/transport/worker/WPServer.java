/*
 * Runs a set of services over the platform's cacheable transport channels, with one listener task
 * per channel on a private thread pool. The constructor works out which channels each service
 * supports and sizes the pool from that count. start3 registers each service or callback with the
 * registrar, builds a TransportListener per channel and queues them all. stop deregisters, cancels
 * the listeners and passes the pool shutdown to a background PollTask. The transports list, the
 * direct-connection map and the started and stopped flags are shared state guarded by the server's
 * monitor, and getDirectServerTransport adds listeners on demand for direct application
 * connections.
 */
package transport.worker;

import android.util.JsonReader;

import androidx.appcompat.widget.h4_2;

import app.concurrent.Connection;
import app.concurrent.ExecutorTask;
import app.concurrent.TaskExecutor;
import app.concurrent.ThreadUtils;
import app.concurrent.TimerEvent;

import app.platform2.MultiRoleAdapter;
import app.platform2.PlatformInitializerBase;
import app.platform2.PlatformManager;

import app.settings.EnumHelpers;

import app.viewmodel.extras.ExtendedTransportFactory;
import app.viewmodel.extras.NullClientTransport;
import app.viewmodel.extras.RejectingServerTransport;
import app.viewmodel.extras.TransportBase;
import app.viewmodel.extras.TransportFactory;
import app.viewmodel.extras.TransportServer;
import app.viewmodel.extras.WhisperLinkServerTransport;
import app.viewmodel.extras.WhisperLinkTransport;

import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

import check.Checks;

import core.Device;
import core.ExporterFlags;
import core.Log2;
import core.RegistrarInterface;
import core.ServiceDescription;
import core.ServiceQuery;
import core.StringUtils;
import core.Subscription;

import device.manager.DiscoveryTask;
import device.manager.RegistrarService;

import org.apache.thrift.transport.TServerTransport;

import lombok.SneakyThrows;

import monitor.ListenerEntry;
import monitor.RemoteSettingsMonitor;

import platform.RegistrarServiceTransport;

import worker.WorkerPool;

import org.apache.thrift.TException;

import protocol.ProtocolRegistry;

import server.ExecutionResult;

import text.Messages;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public class WPServer extends ExecutionResult implements Executor {

	/* Constants */
	private static final String TAG = "WPServer";
	/**
	 * Services and callbacks taken from the worker config; each entry is either a ServiceTransport
	 * or is cast to DescribedTransport when it is registered and deregistered.
	 */
	public final List<Service> services;
	/**
	 * Channel names per service, computed once in the constructor and read again by registerAll; a
	 * service whose computation threw has no entry here.
	 */
	public final HashMap<Service,List<String>> processorChannels;

	/**
	 * The server transports run by this server.
	 */
	public ArrayList<TransportListener> transports;
	/**
	 * Pool that runs every TransportListener and every command passed to execute; it is
	 * initialized with threadCount threads in start3.
	 */
	public final TaskExecutor threadPool;
	public final int threadCount;
	/**
	 * Direct-connection listeners keyed first by destination name and then by channel, each
	 * SessionPair holding a primary and a secondary slot.
	 */
	public final HashMap<String,Map<String,SessionPair>> directTransports;
	/**
	 * Set by stop before the listeners are cancelled, while started stays true until onStopped, so
	 * a start3 call in between returns early.
	 */
	public volatile boolean stopped;
	public ArrayList<String> cacheSessionIds; // used for removing stuff from NullClientTransport.registry when stopped.
	public final List<ConnectionInfo> connectionInfos = Messages.newList();
	/**
	 * Service IDs under the one-connection-per-remote-device policy; updateRemoteSettings replaces
	 * the set and pushes it to the listeners.
	 */
	public HashSet<String> remoteServiceIds = new HashSet<>();
	/**
	 * Registered with the settings monitor in start3 and removed again in stop.
	 */
	public final h3.f_2 settingsListener = new h3.f_2(this, 20);

	public WPServer(WorkerConfig workerConfig) {
		super(workerConfig);
		services = workerConfig.connections;
		processorChannels = new HashMap<Service,List<String>>();
		
		threadPool = new TaskExecutor("WPServer_" + workerConfig.name);
		
		int limit = workerConfig.limit;
		
		int totalSupportedChannels = 0;
		
		Collection<TransportBase> channelFactories = PlatformManager.getInstance().channelFactories.values();
		
		// Only cacheable factories count as channels for this server; when the platform has no
		// factories at all the array stays null.
		ArrayList<TransportBase> cacheableChannels = new ArrayList<TransportBase>(channelFactories.size());
		if(channelFactories.size()>0){
			for(TransportBase theFactory :  channelFactories){
	 			if(theFactory.isCacheable()){ cacheableChannels.add(theFactory);}
	 		}
		} else { cacheableChannels = null; }
		TransportFactory[] transports = null;
		if( cacheableChannels != null){ transports = new TransportFactory[cacheableChannels.size()]; cacheableChannels.toArray(transports); }
		
		for (Service service : services) {
			if(service == null){
				Log2.warn(TAG, "service/callback is null", null);
				continue;
			}
			try{
				// Any failure here, including a null channel array, is logged and the service is
				// left without a processorChannels entry.
				ArrayList<String> supportedChannels = getSupportedChannels(service, transports);
				Log2.debug(WPServer.TAG, "Looking at processor :"+ service +": supported channels :"+ supportedChannels, null);
				totalSupportedChannels += supportedChannels.size();
				processorChannels.put(service, supportedChannels);
			}catch (Exception e) {
				Log2.error(TAG, "Failed to Register Processor", e);
			}
		}
		Log2.debug(WPServer.TAG, "Total supported channels :"+ totalSupportedChannels, null);
		
		// One thread per supported channel plus one, raised to the configured limit when that is
		// larger: 3 channels with a limit of 2 give 4 threads, while a limit of 10 gives 10.
		int threadCount = totalSupportedChannels + 1;
		threadCount = (limit > threadCount) ? limit : threadCount;
		this.threadCount = threadCount;
		if(threadCount <= 0){
			throw new IllegalArgumentException("Cannot initialize thread pool. Threads calculated :"+ threadCount +". Min threads required :"+ (totalSupportedChannels + 1) +". Max threads required :"+ limit);
		}
		directTransports = new HashMap<String,Map<String,SessionPair>>();
		
		
		h4_2 services0;
		// Adds this server to a set held by the platform's serviceHost object.
		services0 = PlatformManager.getInstance().serviceHost;
		((Set) services0.f).add(this);
	}
	
	/**
	 * Starts the WPServer: starts the thread pool, registers all the
	 * processors and queues their server transports.
	 * 
	 * @throws TException
	 */
	public final synchronized void start3() throws TException {
		// A second call while running, or before onStopped has cleared started after a stop, does
		// nothing.
		if (started) {
			return;
		}
		stopped = false;

		started = true;
		// Must exist before registerAll, because addTransports appends the new listeners to it.
		transports = new ArrayList<TransportListener>();
		
		// Starts the thread pool.
		threadPool.initialize(threadCount, true);
		if (services != null) {
			for (Service service : services) {
				// Every service is closed before registration and reset only after all listeners
				// are queued; unlike the constructor this loop has no null check.
				service.close();
			}
		}
		// Register all the services provided by this server.

		try {
			registerAll();
		} catch (RuntimeException e) {
			// stop sees started already true and undoes whatever was registered before the
			// failure.
			stopSafely();
			throw e;
		} catch (TException e) {
			stopSafely();
			throw e;
		}
		
		((PlatformInitializerBase) PlatformManager.getInstance().parentPlatform).settingsMonitor.addListener(settingsListener);
		// Applies the current connection policy before any listener starts, so each listener is
		// queued with it already set.
		updateRemoteSettings();

		for(int i = 0; i < transports.size(); i++){
			try {
				threadPool.enqueue((ExecutorTask) transports.get(i));
			} catch (RejectedExecutionException e) {
				// A rejected listener counts a start-failure metric named after its channel, or
				// after the app package when the channel is empty, then dumps the connection infos
				// and fails the start.
				String channel = transports.get(i).channel;
				StringBuilder sb2 = new StringBuilder();
				sb2.append("SERVER_START_FAILURE_");
				if (ProtocolRegistry.isNullOrEmpty(channel)) {
					PlatformManager platformManager;
					synchronized (PlatformManager.class) {
						platformManager = PlatformManager.getInstance();
					}
					channel = platformManager.getAppPackage();
				}
				sb2.append(channel);
				Log2.metric(sb2.toString(), TimerEvent.COUNTER, 1.0d);
				Log2.error(TAG, "Failed to execute server listener. Thread pool full. Error Message :" + e.getMessage(), null);
				logConnectionInfos("start(): RejectedExecutionException");
				throw new RuntimeException("Failed to start listener as the thread pool is full.");
			}
		}

		for (Service service : services) {
			service.reset();
		}
	}

	/**
	 * Stops the server.
	 */
	public final synchronized void stop() {
		// Returns when the server never started or is already stopping; both flags are needed
		// because started stays true until onStopped runs.
		if (!started) {
			return;
		}
		if (stopped) {
			return;
		}
		RemoteSettingsMonitor settingsMonitor = ((PlatformInitializerBase) PlatformManager.getInstance().parentPlatform).settingsMonitor;
		h3.f_2 listener = settingsListener;
		ListenerEntry listenerEntry = new ListenerEntry(listener);
		synchronized (settingsMonitor.listeners) {
			// Removes an entry wrapping the same listener, while holding the monitor's listener
			// list lock.
			settingsMonitor.listeners.remove(listenerEntry);
		}

		try {
			Log2.debug(WPServer.TAG, "stopping WPServer " + this, null);
			// De-register the services from the handler.
			deregisterAll();
		} catch (RuntimeException e) {
			// Unchecked failures leave stop at this point, before the flags or transports are
			// touched.
			throw e;
		} catch (Exception e) {
			// Only checked failures of the deregistration are logged here.
			Log2.warn(WPServer.TAG, "Failed to deregister services. " + this, e);
		}
		if(cacheSessionIds != null){
			for(String sessionId : cacheSessionIds) {
				// Drops the handles that createServerTransport put into the shared registry for
				// services served without a listener.
				NullClientTransport.registry.remove(sessionId);
			}
			cacheSessionIds.clear();
		}
		stopped = true;
		if(transports != null){
			for(TransportListener transport : transports) {
				try {
					transport.cancel();
				} catch (Exception protocolException) {
					Log2.warn(WPServer.TAG, "Problem interrupting server transport. " + this, protocolException);
				}
			}
			// Null marks that no listeners are live; updateRemoteSettings checks for it before
			// pushing a policy.
			transports = null;
		}
		directTransports.clear();
		// Pool shutdown is handed to a worker thread so that stop, which holds the server lock,
		// does not wait for it.
		ThreadUtils.runOnWorkerThread(new PollTask(this, 10000L, 20000L), "WPServer_Stop");
	}
	
	/**
	 * Shuts the pool down first, then clears started and wakes any thread waiting on this server's
	 * monitor, and finally flushes each service, logging a failure of one without stopping the
	 * others.
	 */
	public final void onStopped(long timeout, long timeoutUnit) {
		threadPool.shutdown(timeout, timeoutUnit);
		synchronized (this) {
			started = false;
			notifyAll();
		}
		Log2.debug(WPServer.TAG, "WPServer stopped, notifying listeners. " + this, null);
		for (Service service : services) {
			try {
				service.flush();
			} catch (Exception e) {
				Log2.warn(WPServer.TAG, "Processor exception when handling server stop notification. " + this, e);
			}
		}
	}

	@Override
	public final void execute(Runnable command) {
		try {
			// Lets this server serve as an Executor for other code, sharing the listener pool; a
			// full pool is logged and the rejection is rethrown to the caller.
			threadPool.executeNamed(command, "execute");
		} catch (RejectedExecutionException ex) {
			String debugString = "Thread pool full.";
			Log2.error(TAG, debugString, ex);
			throw ex;
		}
	}

	/**
	 * Stops the server while holding its lock.
	 */
	public final synchronized void stopSafely() {
		synchronized (this) {
			stop();
		}
	}

	/**
	 * Wrapper method to lock the registry and deregister all services.
	 */
	public final void deregisterAll() {
		Log2.debug(WPServer.TAG, "Deregistering " + this, null);
		// The registrar is read from the connection returned by ProtocolRegistry, and the same
		// connection is closed once every service has been deregistered.
		final Connection conn = getRegistrationLock();
		RegistrarInterface registrar = getRegistrar(conn);
		List<Service> servicesToDeregister = services;
		for (Service service : servicesToDeregister) {
			if (service instanceof ServiceTransport) {
				deregisterService((ServiceTransport) service, registrar);
			} else {
				deregisterCallback((DescribedTransport) service, registrar);
			}
		}
        unlock(conn);
	}
	
	/**
	 * @param callback The callback to de-register.
	 * @param registrar
	 */
	public final void deregisterCallback(DescribedTransport callback, RegistrarInterface registrar) {
		// Callbacks that never got a subscription, or whose subscription has no description, are
		// skipped.
		Subscription subscription = callback.info;
		if (subscription != null) {
			ServiceDescription description = subscription.description;
			if (description != null) {
				Log2.debug(WPServer.TAG, "Deregistering callback=" + description.serviceId + " " + this + " " + registrar, null);
				registrar.removeSubscription(subscription);
			}
		}
	}
	
	/**
	 * @param service The service to de-register.
	 * @param registrar
	 */
	public final void deregisterService(ServiceTransport service, RegistrarInterface registrar) {
		ServiceDescription description = service.description;
		if (description != null) {
			Log2.debug(WPServer.TAG, "Deregistering service=" + description.serviceId + " " + this + " " + registrar, null);
			registrar.deregisterService(description);
		}
	}
	public void unlock(Connection lock) {
		lock.close();
	}
	
	/**
	 * Wrapper method to lock the registry and register all services.
	 * @throws TException
	 */
	public final void registerAll() throws TException {
		List<Service> servicesToRegister = services;
		final Connection lock = getRegistrationLock();
		final RegistrarInterface registrar = getRegistrar(lock);

		// Loop for processors and register them.
		ArrayList<Service> registeredProcessors = new ArrayList<Service>();
		
		for(Service service : servicesToRegister){
			if(service == null){
				Log2.warn(TAG, "service/callback is null", null);
				continue;
			}
			
			try{
				// A service with no recorded channels yields null here, which fails the steps
				// below and sends it to the rollback path.
				List<String> supportedChannels = processorChannels.get(service);
				if (service instanceof ServiceTransport) {
					Log2.debug(WPServer.TAG, "Registering service=" + service.getDescription().serviceId + " " + this + " " + registrar, null);
					// Services get their listeners first and registrar entries second, while
					// callbacks are subscribed first, because their description comes from the
					// subscription that registerCallback stores.
					addTransports(service, supportedChannels, service.getDescription());
					registerService((ServiceTransport) service, supportedChannels);
				} else {
					// A callback is subscribed on its first supported channel only; an empty
					// channel list throws here and triggers the rollback.
					registerCallback((DescribedTransport) service, registrar, supportedChannels.get(0));
					Log2.debug(WPServer.TAG, "Registered callback=" + ((DescribedTransport) service).info.description.serviceId + " " + this + " " + registrar, null);
					addTransports(service, supportedChannels, ((DescribedTransport) service).info.description);
				}
				registeredProcessors.add(service);
			}catch (Exception e) {
				boolean service0 = service instanceof ServiceTransport;
				Log2.error(TAG, "Failed to register "+ (service0 ? "service" : "callback"), e);
				// Rolls back every service registered earlier in this call, in order, then closes
				// the lock and fails the whole registration.
				for (Service processor2 : registeredProcessors) {
					if (processor2 instanceof ServiceTransport) {
						deregisterService((ServiceTransport) processor2, registrar);
					} else {
						deregisterCallback((DescribedTransport) processor2, registrar);
					}
				}
				unlock(lock);
				throw new TException("Failed to register processor", e);
			}
		}
		unlock(lock);
	}

    public final void addTransports(Service processor, List<String> supportedChannels, ServiceDescription desc) {
		// Channels for which createServerTransport returns null are skipped, so the list holds
		// only listeners that need a thread.
		for(String channel : supportedChannels) {
			TransportListener srvTransport = createServerTransport(processor, channel, desc);
			if (srvTransport != null){
				transports.add(srvTransport);
			}
		}
	}

	public final TransportListener createServerTransport(Service processor,
			String serverChannel, ServiceDescription desc) {
		try {
			TServerTransport serverTransport = MultiRoleAdapter.openTransport(desc, PlatformManager.getInstance().createFactory(null, serverChannel),processor.getState());
			// A RejectingServerTransport means the service is not served by a listener on this
			// channel; its handle goes into NullClientTransport.registry under its service ID, and
			// the ID is remembered so stop can remove it.
			if(!(serverTransport instanceof RejectingServerTransport)){
				Log2.debug(WPServer.TAG, "server transport, sid=" + desc.serviceId, null);
				return new TransportListener(this, serverTransport, desc.serviceId, serverChannel);
			} else {
				Log2.debug(WPServer.TAG, "cache transport, sid=" + desc.serviceId, null);
				if(cacheSessionIds == null){
					cacheSessionIds = new ArrayList<String>();
				}
				cacheSessionIds.add(desc.serviceId);
				NullClientTransport.registry.put(desc.serviceId, processor.getHandle());
			}
		} catch (RuntimeException e) {
			// Unchecked failures propagate to registerAll, which rolls back; checked ones are only
			// logged and the channel is skipped by returning null.
			throw e;
		} catch (Exception e) {
			// Service loading failures are logged and the channel is skipped.
			StringBuilder sb2 = new StringBuilder();
			sb2.append("Failed to load a transport: ").append(
					serverChannel).append( " for service: ").append((processor.getDescription() == null) ? processor
					.toString() : processor.getDescription().serviceId);
			String logString = sb2.toString();
			
			Log2.error(TAG, logString, null);
					
		}
		return null;
	}

	public static ArrayList<String> getSupportedChannels(Service processor, TransportFactory[] transports) {
		
		ArrayList<String> supportedChannels = new ArrayList<String>();
		for(TransportFactory transport : transports) {
			// A mode of 2 excludes the channel and 1 includes it; any other value includes every
			// channel when the platform has no memory factory, and only the memory channel when it
			// has one.
			int supportLevel = processor.getMode(transport);
			boolean supported;
			if (supportLevel == 2) {
				supported = false;
			} else {
				supported = true;
				if (supportLevel != 1) {
					// For example, a service reporting mode 0 against channels memory and tcp gets
					// only memory when the memory factory exists, and both otherwise.
					if (PlatformManager.getInstance().createFactory(null, "memory") != null) {
						supported = transport.getName().equals("memory");
					}
				}
			}
			if(supported){
				Log2.debug(WPServer.TAG, "Adding " + transport.getName() + " for "
						+ processor.toString(), null);
				supportedChannels.add(transport.getName());
			}
		}
		return supportedChannels;
	}
	/**
	 * Returns the registrar held by the given connection.
	 * 
	 * @return The registrar.
	 */
	public RegistrarInterface getRegistrar(Connection lock) {
		Object client;
		// The client field is read under the connection's own monitor.
		synchronized (lock) {
			client = lock.client;
		}
		return (RegistrarInterface) client;
	}

	public Connection getRegistrationLock() {
		return ProtocolRegistry.getConnection();
	}

	/**
	 * Registers the callback with the registrar.
	 * 
	 * @param callback
	 * @param registrar
	 * @param channel
	 */
	public static void registerCallback(DescribedTransport callback,
			RegistrarInterface registrar, String channel) {
		ServiceDescription desc = callback.getDescription();
		String clientId = PlatformManager.getInstance().getAppPackage() + (StringUtils.isEmpty(null) ? "" : "_null");
		
		// The subscription stored in info is what deregisterCallback removes and what
		// getServiceById reads the service ID from.
		callback.info = registrar
				.createSubscription(clientId, channel,
						desc.accessLevel, desc.version, desc.flags);

	}

	/**
	 * Register the service with the Registrar.
	 * 
	 * @param service
	 *            The service to register.
	 * @param supportedChannels 
	 */
	public static void registerService(ServiceTransport service, List<String> supportedChannels) {
		// Every service reaching here must be a RegistrarServiceTransport, or the cast throws and
		// registerAll rolls back.
		ServiceTransport registrarTransport = (RegistrarServiceTransport) service;
		app.platform.PlatformManager platformManager;
		synchronized (app.platform.PlatformManager.class) {
			platformManager = app.platform.PlatformManager.getInstance2();
		}
		final RegistrarService registrar = platformManager.getRegistrar();
		ServiceDescription desc = registrarTransport.description;
		WorkerPool serviceWorkerPool = registrar.workerPool;
		
		boolean isDuplicate = false;
		// The duplicate check against the worker pool runs under the pool's lock; a duplicate is
		// logged and a discovery task is scheduled on the main thread, and registration still
		// continues.
		synchronized (serviceWorkerPool) {
			ArrayList<ServiceDescription> services = new ArrayList<ServiceDescription>();
			services.add(desc);
			isDuplicate = serviceWorkerPool.hasDuplicates(services);
		}

		if(isDuplicate) {
			Log2.error("RegistrarService", "The code should never reach here, please file a bug", null);
			ThreadUtils.runOnMainThread(new DiscoveryTask(1, registrar, false),
					"RegistrarService_reAnnounce");
		}
		
		Device device = ProtocolRegistry.getLocalDevice();
		// Records the description for the local device, in the system service map under its ID,
		// and in the registration store together with the supported channels and the app package.
		registrar.deviceStore.addService(desc, device);
		registrar.systemServiceNames.put(desc.serviceId, desc);
		registrar.storeRegistration(supportedChannels, desc, platformManager.getAppPackage());
	}

	public final Service getServiceById(String serviceId) {
		for(Service service : services){
			String sid;
			// Callbacks have an ID only once subscribed, so before registration they never match;
			// the first matching service wins.
			if (service instanceof DescribedTransport) {
				Subscription info = ((DescribedTransport) service).info;
				sid = info != null ? info.description.serviceId : null;
			} else {
				ServiceDescription desc = service.getDescription();
				sid = desc.serviceId;
			}
			if(sid != null && sid.equals(serviceId)){
				return service;
			}
		}
		return null;
	}

	/**
	 * Retrieves a service by its exact class.
	 * 
	 * @param class1 The class type
	 * @return The service, or null if not found.
	 */
	public final Service getServiceByClass(Class<?> class1) {
		for(Service service : services) {
			// Matches the exact runtime class only, so a subclass instance is not returned for its
			// parent class.
			if (service.getClass() == class1) {
				return service;
			}
		}
		return null;
	}
	
	public static final Map<Object,Object> sharedMap = new java.util.concurrent.ConcurrentHashMap<Object,Object>();
	public static final ThreadLocal<Object> threadLocal = new ThreadLocal<Object>();
	
	public static void addConnectionInfoHeader(WPServer server, TTransport transport, String destinationPackageName) throws SessionManager {
		// Only WhisperLink transports on which an app connection was requested get the header; all
		// other transports pass through unchanged.
		if (transport instanceof WhisperLinkTransport) {
			WhisperLinkTransport whisperLinkTransport = (WhisperLinkTransport) transport;
			if (whisperLinkTransport.appConnRequested) {
				String channelId = whisperLinkTransport.channel;
				ServiceDescription appServiceDesc = ProtocolRegistry.findService(new ServiceQuery(ProtocolRegistry.getLocalDevice(), destinationPackageName));
				boolean supportsWhisperLink;
				// When the destination package has no local service the non-WhisperLink path is
				// used.
				if (appServiceDesc != null) {
					supportsWhisperLink = com.bumptech.glide.d_2.C(appServiceDesc.flags, ExporterFlags.WHISPERLINK);
				} else {
					supportsWhisperLink = false;
				}
				String connectionInfo;
				try {
					TServerTransport serverTransport = server.getDirectServerTransport(destinationPackageName, channelId, supportsWhisperLink);
					ExtendedTransportFactory externalChannel = PlatformManager.getInstance().getExternalChannel(channelId);
					// The address is taken from the inner transport of the direct server
					// transport, so that transport has to be a WhisperLinkServerTransport.
					connectionInfo = externalChannel.getServerAddress(((WhisperLinkServerTransport) serverTransport).inner, supportsWhisperLink);
				} catch (Exception e) {
					// Any failure while building the address is wrapped in SessionManager, which
					// is what this method declares.
					throw new SessionManager(e);
				}
				Log2.info(TAG, "Direct connection info: " + connectionInfo, null);
				if (whisperLinkTransport.responseHeaders == null) {
					// The header map is created on first use with room for the single entry added
					// below.
					whisperLinkTransport.responseHeaders = new HashMap<>(1);
				}
				whisperLinkTransport.responseHeaders.put("x-amzn-app-conn-info", connectionInfo);
			}
		}
	}
	
	public final void logConnectionInfos(String prefix) {
		// The list is iterated under its own monitor so the dump is a consistent snapshot.
		synchronized (connectionInfos) {
			StringBuilder sb2 = new StringBuilder();
			sb2.append("ConnectionInfos: ".concat(prefix));
			for (ConnectionInfo connectionInfo: connectionInfos) {
				sb2.append("\n");
				sb2.append(connectionInfo.toString());
			}
			Log2.info(TAG, sb2.toString(), null);
		}
	}
	
	@SneakyThrows
	public final synchronized TServerTransport getDirectServerTransport(String destinationServiceId, String sourceServiceId, boolean supportsWhisperLink) throws TTransportException {
		HashMap<String,Map<String,SessionPair>> servicePairsById = directTransports;
		// A transport already created for this destination and channel is reused; the WhisperLink
		// case reads the secondary slot and the plain case reads the primary slot.
		Map<String,SessionPair> servicePairs = servicePairsById.get(destinationServiceId);
		TServerTransport existingTransport;
		if (servicePairs != null) {
			SessionPair sessionPair = servicePairs.get(sourceServiceId);
			if (sessionPair != null) {
				if (supportsWhisperLink) {
					existingTransport = (TServerTransport) sessionPair.secondary.d;
				} else {
					existingTransport = (TServerTransport) sessionPair.primary.d;
				}
			} else {
				existingTransport = null;
			}
		} else {
			existingTransport = null;
		}
		if (existingTransport != null) {
			return existingTransport;
		}
		
		Log2.debug(TAG, "Creating external server transport for direct application connection", null);
		// The channel argument selects the external factory, which gives either its fallback or
		// its normal server transport depending on the WhisperLink flag.
		ExtendedTransportFactory externalServiceFactory = PlatformManager.getInstance().getExternalChannel(sourceServiceId);
		if (externalServiceFactory == null) {
			throw new TTransportException("Failed to get external communication factory for channel: " + sourceServiceId);
		}
		TServerTransport delegateServerTransport;
		if (supportsWhisperLink) {
			delegateServerTransport = externalServiceFactory.getFallbackServerTransport();
		} else {
			delegateServerTransport = externalServiceFactory.getServerTransport();
		}

		if (delegateServerTransport == null) {
			throw new TTransportException("Failed to get delegate external server transport for channel: " + sourceServiceId);
		}

		if (supportsWhisperLink) {
			if(PlatformManager.getInstance().hasService(TransportServer.class)) {
				Checks.verify(PlatformManager.getInstance().getService(TransportServer.class));
				throw null;
			}
			throw new TTransportException("Failed to get the external server transport");
		}
		// On the plain path the delegate is wrapped and served by a new listener named after the
		// destination and channel.
		WhisperLinkServerTransport serverTransport = new WhisperLinkServerTransport(delegateServerTransport, sourceServiceId, false);
		TransportListener directTransport = new TransportListener(this, serverTransport, destinationServiceId, sourceServiceId);
		// Missing map levels are created here, so a later call for the same destination and
		// channel finds this transport through the cache check above.
		Map<String,SessionPair> servicePairs2 = servicePairsById.get(destinationServiceId);
		if (servicePairs2 == null) {
			servicePairs2 = new HashMap<>();
			servicePairsById.put(destinationServiceId, servicePairs2);
		}
		SessionPair sessionPair2_1 = servicePairs2.get(sourceServiceId);
		if (sessionPair2_1 == null) {
			Log2.debug(TAG, "Map for channel :" + sourceServiceId + " not already present", null);
			sessionPair2_1 = new SessionPair();
			servicePairs2.put(sourceServiceId, sessionPair2_1);
		}
		
		if (supportsWhisperLink) {
			sessionPair2_1.secondary = new android.support.v4.media.session.n_2(serverTransport, directTransport);
		} else {
			sessionPair2_1.primary = new android.support.v4.media.session.n_2(serverTransport, directTransport);
		}
		// The new listener joins the transports list, so stop cancels it with the others, and it
		// is then queued on the shared pool; holding the server lock keeps concurrent callers from
		// creating a second one.
		transports.add(directTransport);
		ExecutorTask lastTransport = (ExecutorTask) EnumHelpers.elementFromEnd(transports, -1);
		threadPool.enqueue(lastTransport);
		
		return serverTransport;
	}


	// CONNECTION_POLICY_ONE_PER_REMOTE_DEVICE START
	public final void updateRemoteSettings() {
		RemoteSettingsMonitor settingsMonitor = ((PlatformInitializerBase) PlatformManager.getInstance().parentPlatform).settingsMonitor;
		// The policy value is a fixed JSON object whose only allowed key is serviceIds, an array
		// of strings; any other key fails the parse.
		String connectionPolicyValue = "{\"serviceIds\": [\"amzn.aiv.messaging\"]}";
		HashSet<String> oneConnPerDiscoveredDeviceServiceIds = new HashSet<>();
		oneConnPerDiscoveredDeviceServiceIds.add("amzn.aiv.messaging");
		HashSet<String> parsedServiceIds = new HashSet<>();
		boolean parsed = true;
		if (!StringUtils.isEmpty(connectionPolicyValue)) {
			JsonReader reader = null;
			try {
				reader = new JsonReader(new StringReader(connectionPolicyValue));
				reader.beginObject();
				while (reader.hasNext()) {
					String name = reader.nextName();
					if (!name.equals("serviceIds")) {
						throw new IllegalArgumentException("Unknown JSON name=" + name);
					}
					reader.beginArray();
					while (reader.hasNext()) {
						parsedServiceIds.add(reader.nextString());
					}
					reader.endArray();
				}
			} catch (Exception e) {
				Log2.error("RemoteSettingsMonitorImpl",
						settingsMonitor.logPrefix
						+ "CONNECTION_POLICY_ONE_PER_REMOTE_DEVICE parse error on value=" + connectionPolicyValue,
						e);
				// On a parse failure the default set built above stays in use.
				parsed = false;
			} finally {
				if (reader != null) {
					try {
						reader.close();
					} catch (IOException ignored) {
						// Closing a string reader is not expected to fail.
					}
				}
			}
		}
		// The default set is kept when the value cannot be parsed.
		if (parsed) {
			oneConnPerDiscoveredDeviceServiceIds = parsedServiceIds;
		}
		Set<String> curr = remoteServiceIds;
		HashSet<String> news = oneConnPerDiscoveredDeviceServiceIds;
		Log2.info(TAG, "CONNECTION_POLICY_ONE_PER_REMOTE_DEVICE curr services=" + curr + " new services=" + news, null);
		// Listeners are updated only when the set actually changes, under the server lock, and are
		// skipped when the server is stopped and transports is null.
		if (!news.equals(curr)) {
			remoteServiceIds = news;
			
			synchronized (this) {
				if (transports != null) {
					for (TransportListener serverTransport : transports) {
						serverTransport.updateConnectionPolicy();
					}
				}					
			}
		}
	}
	// CONNECTION_POLICY_ONE_PER_REMOTE_DEVICE END
}
