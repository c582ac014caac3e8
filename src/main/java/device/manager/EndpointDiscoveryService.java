/*
 * Keeps, for each channel filter, the subscriptions to notify and the last service list sent, and
 * delivers SERVICE_UPDATE and REFRESH_COMPLETE events to them. subscribe and refresh take the
 * discovery manager's lock and then filterCallbacks, record the subscription, start searches and
 * send the filter's current matches from getServicesForFilter. updateServices applies a batch of
 * MergeResult changes to each filter's stored list and notifies only the filters whose list
 * changed. startTimedSearch adds explorer ids to refreshingExplorerIds, and onSearchComplete
 * strips them from pending ServiceQuery entries, reporting REFRESH_COMPLETE for each entry left
 * with none. invokeCallback hands every event to the callback's executor and unsubscribes a
 * subscription that has no callback data. The refreshingExplorerIds monitor also guards
 * pendingSearches.
 */
package device.manager;

import app.concurrent.ThreadUtils;
import app.platform.ServiceHandlerBase;
import android.support.v4.media.session.n_2;
import android.support.v4.media.session.v_2;
import discovery.DiscoveryManager2;
import responder.CallbackResponder;
import filter.ChannelFilter;
import org.apache.thrift.TProcessor;
import org.apache.thrift.TException;
import processor.ProcessorCallback;
import protocol.ProtocolRegistry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.RejectedExecutionException;

import core.DeviceServicePair;
import core.Device;
import core.DiscoveryOptions;
import core.DiscoveryResult;
import core.Log2;
import core.ServiceDescription;
import core.ServiceHandler;
import core.StringUtils;
import core.Subscription;

public final class EndpointDiscoveryService extends ServiceHandlerBase
implements ServiceHandler
{
    /**
     * Returned as is by every createStore call.
     */
    public static final ServiceDescription DEFAULT_DESCRIPTION =
        new ServiceDescription("amzn.endpoint", 3, (short) 1);

    /**
     * Passed with each registration that addCallback makes on callbackCache.
     */
    public static final DiscoveryOptions DEFAULT_OPTIONS = new DiscoveryOptions(1);

    /**
     * Delay in milliseconds before the scheduled SearchCompletionTask runs; 60000 ms is one
     * minute.
     */
    public static final int SEARCH_INTERVAL = 60000;

    /**
     * addCallback calls its l method, invokeCallback gets CallbackData from its x method keyed by
     * the refreshed subscription copy, and unsubscribe calls P once no filter lists the
     * subscription.
     */
    public final v_2 callbackCache;

    /**
     * Serves as both the subscription store and the monitor that guards it. Its d map is read with
     * filters as keys and with lists that can hold subscriptions as values, and its e map holds
     * the last service list sent for each filter.
     */
    public final n_2 filterCallbacks;

    public final RegistrarService registrar;

    /**
     * Compared with candidate devices in evaluateFilter for sameHousehold and sameAccount filters.
     */
    public Device localDevice;
    public final Object lock = new Object();

    /**
     * Holds a list of explorer ids for refresh progress
     */
    public final ArrayList refreshingExplorerIds = new ArrayList();

    /**
     * The explorer service query data for each refresh event
     */
    public final ArrayList pendingSearches = new ArrayList();

    /**
     * Replaced on each scheduleSearchTimer call, which first cancels the previous timer, so at
     * most one SearchCompletionTask is pending.
     */
    public Timer searchTimer;

    /**
     * searchTimer starts null, so the first scheduleSearchTimer call has nothing to cancel.
     */
    public EndpointDiscoveryService(final RegistrarService registrar, final v_2 callbackCache)
    {
        searchTimer = null;
        this.registrar = registrar;
        this.callbackCache = callbackCache;
        filterCallbacks = new n_2(20, null);
    }

    /**
     * Cancelling before replacing keeps a single pending completion task per service. Each call
     * creates a new Timer thread named ServiceDiscoveryTimer and schedules the task to fire once,
     * after SEARCH_INTERVAL.
     */
    public static void scheduleSearchTimer(final EndpointDiscoveryService eps)
    {
        if (eps.searchTimer != null)
        {
            eps.searchTimer.cancel();
        }
        eps.searchTimer = new Timer("ServiceDiscoveryTimer");
        final SearchCompletionTask searchCompletionTask = new SearchCompletionTask(eps);
        final Timer timer = eps.searchTimer;
        final int schedule_delay = SEARCH_INTERVAL;
        timer.schedule(searchCompletionTask, schedule_delay);
        Log2.logInfo("EndpointDiscoveryService", String.format("scheduled search complete, %d", new Object[] {
            Integer.valueOf(schedule_delay)
        }), null);
    }

    /**
     * Scans in order and removes only the first result whose device uuid equals remove_uuid,
     * returning it, or returns null when none match. For example, [A(u1), B(u2)] with u2 returns B
     * and leaves [A]. remove_uuid must be non-null, because equals is called on it.
     */
    public static DiscoveryResult removeServiceByUuid(final String remove_uuid, final ArrayList result_list)
    {
        final int ct = result_list.size();
        for (int i = 0; i < ct; i++)
        {
            final DiscoveryResult candidate = (DiscoveryResult) result_list.get(i);
            if (remove_uuid.equals(candidate.device.uuid))
            {
                // Returning straight away matters: ct was read before the removal, so continuing
                // the loop would run past the shortened list.
                return (DiscoveryResult) result_list.remove(i);
            }
        }

        return null;
    }

    @Override
    public final Object getHandle()
    {
        return this;
    }

    /**
     * StringUtils.class is also the class that addCallback passes when it registers a
     * subscription.
     */
    @Override
    public final Class[] getServiceClasses()
    {
        return (new Class[] {
            StringUtils.class
        });
    }

    @Override
    public final ServiceDescription createStore()
    {
        return DEFAULT_DESCRIPTION;
    }

    /**
     * An IllegalArgumentException is logged and swallowed, so subscribe still records the
     * subscription in filterCallbacks and starts its searches.
     */
    public final void addCallback(final Subscription subscription)
    {
        try
        {
            callbackCache.l(subscription, DEFAULT_OPTIONS, StringUtils.class);
            return;
        }
        catch (final IllegalArgumentException illegalargumentexception)
        {
            Log2.logWarning("EndpointDiscoveryService", (new StringBuilder("Illegal add listener argument: ")).append(ProtocolRegistry.describe(subscription)).append(" Reason:").append(illegalargumentexception.getMessage()).toString(), null);
        }
    }

    /**
     * Both arguments are checked before any lock is taken. A subscription already listed for an
     * equal filter is not registered twice, but every call still starts searches and sends the
     * current matches.
     */
    public final void subscribe(final HashMap filterMap, final Subscription subscription)
    {
        if (filterMap == null)
        {
            throw new IllegalArgumentException("filter cannot be null.");
        }
        if (subscription == null)
        {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        // Locks are taken in the order discovery manager lock, then filterCallbacks, the same
        // order refresh uses.
        synchronized (((DiscoveryManager2) this.registrar.discoveryManager.child).lock)
        {
            synchronized (filterCallbacks)
            {
                final ChannelFilter filter = new ChannelFilter(filterMap);
                if (!filterCallbacks.n(filter).contains(subscription))
                {
                    addCallback(subscription);
                    filterCallbacks.m(filter, subscription);
                }
                startAnyAccountSearch(filter);
                startTimedSearch(filter, subscription);
                // Sending getServicesForFilter's result also stores it as the filter's last list,
                // which updateServices later copies and edits.
                notifyListeners(filter, getServicesForFilter(filter));
            }
        }
    }

    /**
     * Builds the current matches from the discovery manager's routes for the filter's service
     * identifier; an empty identifier yields an empty immutable list without calling the
     * registrar.
     */
    public final List getServicesForFilter(final ChannelFilter filter)
    {
        final String service_signature = filter.getServiceIdentifier();
        if (StringUtils.isEmpty(service_signature))
        {
            return Collections.emptyList();
        }

        final DiscoveryManager2 discovery_mgr = (DiscoveryManager2) registrar.discoveryManager.child;
        final ArrayList all_routes;

        // Only the call to z runs under the manager lock; the filter checks and the registrar call
        // use the returned list afterwards.
        synchronized (discovery_mgr.lock)
        {
            all_routes = ((v_2) discovery_mgr.registry).z(service_signature);
        }

        // services whose device passes the filter
        final ArrayList result_list = new ArrayList();
        // devices whose connectivity is verified with the registrar
        final ArrayList routes_for_validation = new ArrayList();
        for (final DeviceServicePair route : (ArrayList<DeviceServicePair>) all_routes)
        {
            final Device first = route.device;
            // Each pair's first service is the one reported, so every pair needs at least one
            // service, or get(0) throws.
            final ServiceDescription second = (ServiceDescription) route.services.get(0);
            // No merge is requested, so only matched and the channel lists are filled, and
            // remainingChannels is not computed.
            final HeaderReader res = evaluateFilter(filter, first,
                    Collections.<String> emptyList(), false);
            if (HeaderReader.passes(res))
            {
                Log2.logInfo("EndpointDiscoveryService", String.format(
                        "getServicesForFilter: adding: Device: %s, Description: %s, channel: %s",
                        ProtocolRegistry.describeDevice(first), second, (List) res.channels),
                        null);
                result_list.add(new DiscoveryResult(first, second, (List) res.channels));

                // A device reached by several routes is added once, so verifyConnectivity sees
                // each device a single time.
                if (!routes_for_validation.contains(first))
                {
                    routes_for_validation.add(first);
                }
            }
            else
            {
                Log2.logInfo("EndpointDiscoveryService", "getServicesForFilter: did not pass filter, uuid=" + first.uuid,
                        null);
            }
        }
        // A TException from the registrar is only logged, and the matches are returned either way.
        try
        {
            registrar.verifyConnectivity(routes_for_validation);
        }
        catch (final TException e)
        {
            Log2.logError("EndpointDiscoveryService", "Exception in verifying connectivity with registrar", e);
        }
        return result_list;
    }

    /**
     * Works on a copy of the subscription whose device is swapped for the registrar's current
     * instance when one exists. It then dispatches a CallbackResponder through the callback data
     * that callbackCache holds for that copy.
     */
    public final void invokeCallback(Subscription subscription, ChannelFilter filter, ListenerEvent event, List discoveryResult)
    {
        Subscription origin = new Subscription(subscription);
        Device latestDevice = ProtocolRegistry.findDeviceByUuid(origin.device.uuid);
        // Use the registrar's current instance of the device, if it has one
        if (latestDevice != null)
        {
            origin.device = latestDevice;
        }
        else
        {
            Log2.logInfo(
                "WhisperLinkUtil",
                (new StringBuilder("Cannot refresh device "))
                .append(ProtocolRegistry.describeDevice(origin.device))
                .append(" as it is not present in Registrar.").toString(), null);
        }

        // The responder gets both the refreshed copy and the original subscription.
        final CallbackResponder callback = new CallbackResponder(this,
                event, origin, filter, discoveryResult, subscription);
        // the device may be updated in origin, so origin is used here to find the callback
        final v_2 cache = this.callbackCache;
        final CallbackData callbackData = cache.x(origin);
        // Status 1 means the task was queued, 2 that the executor rejected it, and 3 that no
        // callback data exists.
        int callbackInvocationStatus;
        if (callbackData != null)
        {
            try
            {
                callbackData.executor.execute(new TimedSearchTask(cache, origin, callback, callbackData, 0));
                callbackInvocationStatus = 1;
            }
            catch (final RejectedExecutionException e)
            {
                Log2.logDebug("CallbackConnectionCache",
                        "couldn't invoke callback on executor. reason: " + e.getMessage(), null);
                callbackInvocationStatus = 2;
            }
        }
        else
        {
            Log2.logDebug("CallbackConnectionCache",
                    "No callback data found when trying to invoke callback: " + ProtocolRegistry.describe(origin), null);
            callbackInvocationStatus = 3;
        }

        // Missing callback data removes the original subscription from this filter, while a
        // rejection only logs a warning and keeps it, so later updates try again. When this is
        // reached from notifyListeners, the caller already holds filterCallbacks, which
        // unsubscribe can take again because Java monitors are reentrant.
        if (callbackInvocationStatus == 3)
        {
            unsubscribe(filter, subscription);
        }
        else if (callbackInvocationStatus == 2)
        {
            Log2.logWarning("EndpointDiscoveryService",
                    "RejectedExecutionException when invokeCachedCallbackForDevice for " + ProtocolRegistry.describe(subscription), null);
        }
    }

    /**
     * A household or account check that fails returns a bare HeaderReader(0). Otherwise the result
     * has matched set and carries the requested channels, the allowed channels and, when merging,
     * the remaining channels.
     */
    public final HeaderReader evaluateFilter(final ChannelFilter filter,
            final Device device, final List fullChannelList,
            final boolean is_merge_to_existing)
    {
        // sameHousehold takes precedence: the device then passes if it has a "cloud" route or
        // compareDevices with localDevice returns 1337. Only when sameHousehold is false does
        // sameAccount apply, and it requires that same 1337 result.
        if (filter.sameHousehold)
        {
            if (filter.sameHousehold && !device.routes.containsKey("cloud") && 1337 != ProtocolRegistry
                    .compareDevices(device, localDevice))
            {
                return new HeaderReader(0);
            }
        }
        else if (filter.sameAccount && 1337 != ProtocolRegistry
                .compareDevices(device, localDevice))
        {
            return new HeaderReader(0);
        }

        final List requested_channels = ChannelFilter
                .splitChannels((String) filter.filteredParams.get("Channels"));
        // no requested channels means all channels of the device are allowed,
        // else only the requested channels the device has
        ArrayList allowed_channels = null;
        // Example: requesting [a, b, c] on a device with routes {b, c} gives allowed [b, c]. An
        // empty request gives all route keys as allowed, and the empty request list as channels.
        if (requested_channels.isEmpty())
        {
            allowed_channels = new ArrayList(device.routes.keySet());
        }
        else
        {
            allowed_channels = new ArrayList(requested_channels);
            // Walking backwards means remove(i) shifts only elements that were already checked.
            for (int i = allowed_channels.size() - 1; i >= 0; i--)
            {
                if (!device.routes.containsKey(allowed_channels.get(i)))
                {
                    allowed_channels.remove(i);
                }
            }
            // Continuing the example, b moves to the front, so channels becomes [b, a, c].
            // channels keeps requested names the device lacks, while allowedChannels holds only
            // the ones it has. A single requested channel is left as it is.
            if (requested_channels.size() > 1 && !allowed_channels.isEmpty())
            {
                // move the first allowed channel to the front of the requested channels
                final Object first_channel = allowed_channels.get(0);
                requested_channels.remove(first_channel);
                requested_channels.add(0, first_channel);
            }
        }

        final HeaderReader result = new HeaderReader(0);
        result.matched = true;
        result.channels = requested_channels;
        result.allowedChannels = allowed_channels;
        // Example: allowed [b, c] with fullChannelList [c] leaves remainingChannels [b]. Without
        // merging, remainingChannels is not assigned here.
        if (is_merge_to_existing)
        {
            // remaining channels are the allowed ones not in fullChannelList
            final List remaining_channels = new ArrayList(allowed_channels);
            result.remainingChannels = remaining_channels;
            for (int i = remaining_channels.size() - 1; i >= 0; i--)
            {
                if (fullChannelList.contains(((List) result.remainingChannels).get(i)))
                {
                    ((List) result.remainingChannels).remove(i);
                }
            }
        }
        return result;
    }

    /*
     * Updates filter service store and notifies subscribers of updates.
     */
    public final void updateServices(final ArrayList merge_results_list)
    {

        // Each filter's new list starts as a copy of its stored list in e, so every filter key
        // must have a stored list; addAll of a missing one throws NullPointerException. subscribe
        // and refresh store one through notifyListeners before they release this lock.
        synchronized (filterCallbacks)
        {
            final Set<ChannelFilter> all_filters = (Set<ChannelFilter>) ((ConcurrentMap) filterCallbacks.d)
                    .keySet();

            for (final ChannelFilter filter : all_filters)
            {
                final ArrayList updated_service_list = new ArrayList();
                updated_service_list.addAll((List) ((ConcurrentMap) filterCallbacks.e)
                        .get(filter));

                // Set when the batch changes this filter's list; filters with no change get no
                // notification.
                boolean update_needed = false;
                // services sent only after a first notification without them
                final ArrayList deferred_service_list = new ArrayList();
                for (final MergeResult merge_res : (ArrayList<MergeResult>) merge_results_list)
                {
                    final Map services_lost = merge_res.servicesLost == null ? Collections
                            .<String, ServiceDescription> emptyMap()
                            : merge_res.servicesLost;
                    // A lost service removes the device's entry and skips the rest; this counts as
                    // an update only when an entry was actually removed.
                    if (services_lost.containsKey(filter.getServiceIdentifier()))
                    {
                        // only an update if something was removed
                        update_needed |= removeServiceByUuid(merge_res.deviceServices.device.uuid,
                                updated_service_list) != null;
                        continue;
                    }
                    final Map<String, ServiceDescription> services_found = merge_res.servicesFound == null ? Collections
                            .<String, ServiceDescription> emptyMap()
                            : merge_res.servicesFound;
                    ServiceDescription description = services_found.get(
                            filter.getServiceIdentifier());
                    // When the service was not newly found, the device is reconsidered only if it
                    // changed, its routes changed, or this service changed; otherwise it is
                    // skipped with no update.
                    if (description == null)
                    {
                        if (!merge_res.deviceChanged
                                && (merge_res.routesChanged == null ? Collections
                                        .emptyList() : merge_res.routesChanged)
                                        .isEmpty()
                                && !(merge_res.servicesChanged == null ? Collections
                                        .<String, ServiceDescription> emptyMap()
                                        : merge_res.servicesChanged)
                                        .containsKey(filter.getServiceIdentifier()))
                        {
                            continue;
                        }
                        // look for the service among all services of the device
                        for (final ServiceDescription descript : (List<ServiceDescription>) merge_res.deviceServices.services)
                        {
                            if (descript.serviceId.equals(filter.getServiceIdentifier()))
                            {
                                description = descript;
                                break;
                            }
                        }
                        if (description == null)
                        {
                            continue;
                        }
                        // The old entry is dropped first, so a device that then fails the filter
                        // still counts as an update and disappears from the list.
                        final DiscoveryResult previous = removeServiceByUuid(merge_res.deviceServices.device.uuid,
                                updated_service_list);
                        update_needed |= previous != null;
                        final Device device = merge_res.deviceServices.device;
                        final List route_right_matches = merge_res.routesChanged == null ?
                                Collections.<String> emptyList() : merge_res.routesChanged;
                        // When an old entry existed, the filter is evaluated in merge mode against
                        // routesChanged, so remainingChannels holds the allowed channels whose
                        // routes did not change.
                        final HeaderReader lhs = evaluateFilter(filter, device,
                                route_right_matches, previous != null);
                        if (!HeaderReader.passes(lhs))
                        {
                            continue;
                        }
                        final DiscoveryResult lhsr = new DiscoveryResult(
                                merge_res.deviceServices.device, description, (List) lhs.channels);
                        // A replaced entry goes back immediately only when some allowed channel is
                        // outside routesChanged and the service itself is not in servicesChanged;
                        // otherwise it is deferred. Example: allowed [a, b] with routesChanged [a]
                        // and an unchanged service is re-added now, while routesChanged [a, b]
                        // defers it. A device with no earlier entry is added immediately.
                        if (previous != null)
                        {
                            if (!((List) lhs.remainingChannels).isEmpty())
                            {
                                if (!(merge_res.servicesChanged == null ? Collections
                                        .<String, ServiceDescription> emptyMap()
                                        : merge_res.servicesChanged)
                                        .containsKey(filter.getServiceIdentifier()))
                                {
                                    updated_service_list.add(lhsr);
                                }
                                else
                                {
                                    deferred_service_list.add(lhsr);
                                }
                            }
                            else
                            {
                                deferred_service_list.add(lhsr);
                            }
                        }
                        else
                        {
                            updated_service_list.add(lhsr);
                        }
                    }
                    else
                    {
                        // A newly found service is evaluated without merge and appended when it
                        // passes.
                        final Device device = merge_res.deviceServices.device;
                        final List route_right_matches = merge_res.routesChanged == null ?
                                Collections.<String> emptyList() : merge_res.routesChanged;
                        final HeaderReader lhs = evaluateFilter(filter, device,
                                route_right_matches, false);
                        if (!HeaderReader.passes(lhs))
                        {
                            continue;
                        }
                        updated_service_list.add(new DiscoveryResult(
                                merge_res.deviceServices.device, description, (List) lhs.channels));
                    }
                    // Reached only by a result that was not skipped, so it marks any added or
                    // replaced entry.
                    update_needed = true;
                }
                if (update_needed)
                {
                    // With deferred entries, subscribers get two SERVICE_UPDATE lists, first
                    // without them and then with them appended, so a replaced device is seen
                    // leaving and then returning.
                    if (!deferred_service_list.isEmpty())
                    {
                        // first notify without the deferred services
                        final ArrayList initial_service_list = new ArrayList();
                        initial_service_list.addAll(updated_service_list);
                        notifyListeners(filter, initial_service_list);
                        updated_service_list.addAll(deferred_service_list);
                    }
                    notifyListeners(filter, updated_service_list);
                }
            }
        }
    }

    // update cache and notify of listener of update
    public final void notifyListeners(final ChannelFilter filter, final List services)
    {
        ((ConcurrentMap) filterCallbacks.e).put(filter, services);

        // The list is stored before the listeners are fetched, so a filter with no callbacks still
        // keeps it; every listener gets the same list object with SERVICE_UPDATE.
        final ListenerEvent listenerEvent = ListenerEvent.SERVICE_UPDATE;
        final List listeners = filterCallbacks.n(filter);
        if (listeners.isEmpty())
        {
            Log2.logWarning("EndpointDiscoveryService", String.format(
                    "There is no callback for filter:%s", filter), null);
        }
        else
        {
            Log2.logInfo("EndpointDiscoveryService", String.format(
                    "Listener count for %s is %d", filter, listeners.size()), null);
            for (final Subscription listener : (List<Subscription>) listeners)
            {
                invokeCallback(listener, filter, listenerEvent, services);
            }
        }
    }

    // See if this signature matches any that we are currently looking for
    public final void onSearchComplete(String signature)
    {
        // A null signature finishes every pending query by clearing its id set. A non-null
        // signature acts only if it was in refreshingExplorerIds, and is then removed from each
        // query's results. Example: a query with results {x, y} needs completions for both x and y
        // before it is reported. A null signature leaves refreshingExplorerIds itself unchanged.
        final List active_query_list = new ArrayList();
        boolean cancelTimer = false;
        synchronized (refreshingExplorerIds)
        {
            if (signature == null)
            {
                cancelTimer = true;
            }
            else if (refreshingExplorerIds.remove(signature))
            {
                cancelTimer = true;
            }
            if (cancelTimer)
            {
                Log2.logInfo("EndpointDiscoveryService", String.format(
                        "searchComplete with %s, refreshingExplorerIds is now: %s", signature,
                        refreshingExplorerIds), null);
                final Iterator timer_iter = pendingSearches.iterator();
                while (timer_iter.hasNext())
                {
                    final ServiceQuery query = (ServiceQuery) timer_iter.next();
                    if (signature == null)
                    {
                        query.results.clear();
                    }
                    else
                    {
                        query.results.remove(signature);
                    }
                    Log2.logInfo("EndpointDiscoveryService", String.format(
                            "updated activeExplorerIds to %s for filter %s",
                            query.results, query.listener), null);
                    // A query with no ids left is taken out of pendingSearches and queued for
                    // REFRESH_COMPLETE.
                    if (query.results.isEmpty())
                    {
                        active_query_list.add(query);
                        // Refresh complete
                        timer_iter.remove();
                    }
                }
            }
        }
        // Callbacks run after the refreshingExplorerIds block ends, passing query.device as the
        // subscription and query.listener as the filter, with no result list.
        for (final ServiceQuery query : (List<ServiceQuery>) active_query_list)
        {
            invokeCallback(query.device, query.listener,
                    ListenerEvent.REFRESH_COMPLETE, null);
        }
    }

    /**
     * Only a proximity filter that this subscription has already subscribed to is refreshed;
     * either miss returns false without side effects, while null arguments throw.
     */
    public final boolean refresh(final HashMap filterMap, final Subscription subscription)
    {
        Log2.logDebug("EndpointDiscoveryService", String.format("refresh: %s", new Object[] {
            filterMap
        }), null);
        if (filterMap == null)
        {
            throw new IllegalArgumentException("filter cannot be null.");
        }
        if (subscription == null)
        {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        final ChannelFilter filter = new ChannelFilter(filterMap);
        if (!filter.isProximity())
        {
            Log2.logInfo("EndpointDiscoveryService", "Skip refresh. Not a timed search", null);
            return false;
        }
        synchronized (((DiscoveryManager2) registrar.discoveryManager.child).lock)
        {
            synchronized (filterCallbacks)
            {
                if (!filterCallbacks.n(filter).contains(subscription))
                {
                    Log2.logInfo("EndpointDiscoveryService", "Skip refresh. Do not know the filter/callback", null);
                    return false;
                }

                ((ConcurrentMap) filterCallbacks.e).remove(filter);

                // The stored list removed above is replaced by the notification below while
                // filterCallbacks is still held, so updateServices never sees the filter without
                // one.
                startTimedSearch(filter, subscription);

                notifyListeners(filter, getServicesForFilter(filter));
                return true;
            }
        }
    }

    /**
     * A null filter is not rejected here. After w is called on filterCallbacks, callbackCache.P is
     * called only if no list in the d map still contains the subscription, and failures there are
     * only logged.
     */
    public final void unsubscribe(final ChannelFilter filter, final Subscription subscription)
    {
        if (subscription == null)
        {
            throw new IllegalArgumentException("callback cannot be null.");
        }

        synchronized (filterCallbacks)
        {
            filterCallbacks.w(filter, subscription);

            boolean exist_filter_associated = false;
            final Iterator value_iter = ((ConcurrentMap) filterCallbacks.d)
                    .values().iterator();
            while (value_iter.hasNext())
            {
                final List value_list = (List) value_iter.next();
                if (value_list.contains(subscription))
                {
                    exist_filter_associated = true;
                    break;
                }
            }
            if (!exist_filter_associated)
            {
                try
                {
                    // no filter uses this callback any more
                    callbackCache.P(subscription);
                }
                catch (final IllegalArgumentException illegalargumentexception)
                {
                    Log2.logWarning("EndpointDiscoveryService",
                            "Illegal remove listener argument: " + ProtocolRegistry.describe(subscription) + " Reason:"
                                    + illegalargumentexception.getMessage(), null);
                }
            }
        }

        // pendingSearches is guarded by the refreshingExplorerIds monitor; queries for this filter
        // whose device the subscription matches are dropped, so they never report
        // REFRESH_COMPLETE.
        synchronized (refreshingExplorerIds)
        {
            final Iterator iter = pendingSearches.iterator();
            while (iter.hasNext())
            {
                final ServiceQuery query = (ServiceQuery) iter.next();
                if (query.listener.equals(filter) && subscription.matches(query.device))
                {
                    iter.remove();
                }
            }
        }
    }

    /**
     * Runs only when the filter requests no channels, or requests at least one channel in
     * NON_FILTERED_CHANNELS; removeAll only edits the locally parsed list. Example: requesting
     * only channels outside that set skips the search.
     */
    public final void startAnyAccountSearch(final ChannelFilter filter)
    {
        final List activeChannels = ChannelFilter.splitChannels((String) filter.filteredParams.get("Channels"));
        final String pendingLog = String.format("isActiveSearchOnly gets channels: %s",
                new Object[] { activeChannels });
        Log2.logInfo("FilterMatcher", pendingLog, null);

        if (activeChannels == null || activeChannels.isEmpty() ? false : !activeChannels
                .removeAll(ChannelFilter.NON_FILTERED_CHANNELS))
        {
            Log2.logInfo("EndpointDiscoveryService", String.format(
                    "skip passive all account search: %s", filter), null);
            return;
        }

        // searching any account is needed when some filter is not limited to the same account
        boolean any_account = true;
        // The loop stops at the first stored filter whose sameAccount is false, leaving
        // any_account true; if every filter is sameAccount, or there are none, it becomes false.
        final n_2 store = filterCallbacks;
        synchronized (store)
        {
            final Iterator iterator = ((ConcurrentMap) store.d)
                    .keySet().iterator();
            do
            {
                if (!iterator.hasNext())
                {
                    any_account = false;
                    break;
                }
            } while (((ChannelFilter) iterator.next()).sameAccount);
        }

        Log2.logInfo("EndpointDiscoveryService",
                String.format("turnOnAnyAccountSearch, any account: %b", new Object[] { Boolean
                        .valueOf(any_account) }), null);
        // Only the true case posts a HeaderReadException task to the main thread; nothing is
        // posted here to switch it off.
        if (any_account)
        {
            ThreadUtils.runOnMainThread(new HeaderReadException(0, this, any_account),
                    "EndpointDiscoveryService_acctOn");
        }
    }

    // turn on timed search
    public final void startTimedSearch(final ChannelFilter filter, final Subscription subscription)
    {
        // Returns early when the filter is neither proximity nor has active transports; a
        // proximity filter with no transports still posts a task, with an empty id list.
        final boolean timer_search_flag = filter.isProximity();
        final List transports = filter.getActiveTransportsFromChannels();
        Log2.logInfo("EndpointDiscoveryService", String.format(
                "turn on timed search, filter: %s, isTimedSearch %b, activeTransports %s",
                new Object[] {
                    filter, Boolean.valueOf(timer_search_flag), transports
                }), null);

        if (!timer_search_flag && transports.isEmpty())
        {
            return;
        }

        final List transportMethodNames;
        if (transports != null && !transports.isEmpty())
        {
            transportMethodNames = new ArrayList(transports.size());
            for (final String transport : (List<String>) transports)
            {
                // Each transport name is mapped through e_2.q, and the mapped names become the
                // explorer ids.
                transportMethodNames.add(com.bumptech.glide.e_2.q(transport));
            }
        }
        else
        {
            transportMethodNames = Collections.emptyList();
        }
        final ArrayList newExplorerIds = new ArrayList(transportMethodNames);
        synchronized (refreshingExplorerIds)
        {
            // Ids are added to refreshingExplorerIds without duplicates, so one onSearchComplete
            // call for an id clears it for every search that shares it.
            for (final String name : (ArrayList<String>) newExplorerIds)
            {
                if (!refreshingExplorerIds.contains(name))
                {
                    refreshingExplorerIds.add(name);
                }
            }
        }

        ThreadUtils.runOnMainThread(
                new TimedSearchTask(this, subscription, filter, newExplorerIds),
                "EndpointDiscoveryService_tmdOn");
    }

    /**
     * A new ProcessorCallback bound to this service is built on each call.
     */
    @Override
    public final TProcessor getProcessor()
    {
        return new ProcessorCallback(this, 18);
    }

}
