/*
 * Integration tests of the discovery platform, all sharing one Platform that the pm getter starts
 * on first use. They cover mDNS announcing and finding peers across a restart, and turning a
 * resolved mDNS service into a device. They also cover the registrar's service tracking and
 * listener callbacks, endpoint-discovery subscriptions, reachability verification, network-state
 * propagation and pushing local services to a peer. Peers are built by peer with an inet route to
 * the platform host. Most checks poll with waitFor, because the platform works on its own threads.
 */
package area.discovery

import app.concurrent.DeviceMessenger
import app.concurrent.NetworkFlags
import app.jmdns.JmdnsDiscoveryManager
import app.jmdns.JmdnsServiceManager
import app.platform.SystemServiceRegistry
import core.*
import device.manager.DiscoveryService
import discovery.DiscoveryManager2
import external.ExternalChannel
import java.net.InetAddress
import java.net.ServerSocket
import java.util.UUID
import javax.jmdns.JmDNS
import javax.jmdns.ServiceInfo
import javax.jmdns.impl.JmDNSImpl
import javax.jmdns.impl.ServiceEventImpl
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkInfo
import protocol.ProtocolRegistry
import transport.worker.WPServer
import transport.worker.WorkerConfig

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DiscoveryTest {
    /**
     * Every read returns the shared Platform and starts it if needed, so each test sees a running
     * platform whatever order tests run in. Reading it after a stop starts it again.
     */
    private val pm get() = Platform.get().also { if (!it.started) it.start() }
    private val registrar get() = pm.registrar
    /**
     * The mDNS discovery manager; tests pass it as the explorer when reporting devices to the
     * discovery manager.
     */
    private val mdns get() = pm.settings["mdns"] as JmdnsDiscoveryManager

    /**
     * Waits up to the default 15 seconds for the mDNS manager to start, and fails the test
     * otherwise.
     */
    private fun mdnsManager(): JmdnsServiceManager {
        assertTrue(waitFor { mdns.jmdnsManager?.started == true })
        return mdns.jmdnsManager.serviceManager as JmdnsServiceManager
    }

    /**
     * A peer named TV whose only route is inet, on the platform host at the given port.
     */
    private fun peer(uuid: String, port: Int) = Device().apply {
        this.uuid = uuid; friendlyName = "TV"; addRoute("inet", Route().apply { init(); ipv4 = Platform.host; this.port = port })
    }

    /**
     * The inet channel's default endpoint port; a peer on this port reaches this platform itself.
     */
    private fun routerPort() = (pm.getExternalChannel("inet") as ExternalChannel).defaultEndpoint.port

    @Test
    fun announcesAndFindsOverMdnsAgainAfterARestart() {
        assertTrue(pm.started)
        val uuid = ProtocolRegistry.getLocalDeviceUuid()
        // A second JmDNS on the same host plays the other side, listing services of TYPE and
        // registering a peer.
        val other = JmDNS.create(InetAddress.getByName(Platform.host), "other")
        var seen: ServiceInfo? = null
        // Round 1 runs on the first start and round 2 after a stop and start. last holds round 1's
        // name, so round 2 needs a fresh announcement.
        for (round in 1..2) {
            val last = seen?.name
            // Polls for up to 30 seconds, taking each list within 500 ms, for a service whose name
            // holds the local uuid, differs from the last round's name and has its text record.
            assertTrue(waitFor(30000) { seen = other.list(TYPE, 500).firstOrNull { it.name.contains(uuid) && it.name != last && it.hasData() }; seen != null })
            val info = seen!!
            // The name is a fixed prefix, the uuid, a field of 1 to 10 non-colon characters and a
            // number of up to six digits.
            assertTrue(info.name, info.name.matches(Regex("amzn\\.reg:$uuid:[^:]{1,10}:\\d{1,6}")))
            assertEquals(listOf("tcp", "1", uuid, "3", "1"), listOf("tr", "dpv", "u", "a", "v").map { info.getPropertyString(it) })
            assertEquals(routerPort(), info.port)
            // A new peer id each round, so round 2 cannot pass on the device found in round 1.
            val peerId = "PEER-" + UUID.randomUUID().toString().take(8)
            other.registerService(ServiceInfo.create(TYPE, "amzn.reg:$peerId:abc:5", 4567, 0, 0, mapOf("n" to "Den TV", "t" to "6", "a" to "3")))
            // The device is stored before its service: wait for both.
            assertTrue(waitFor { ProtocolRegistry.findDeviceByUuid(peerId)?.let { registrar.getServicesOnDevice(it).isNotEmpty() } == true })
            val found = registrar.getDevice(peerId)
            // The text record's n and t become friendlyName and deviceType, with "6" parsed to the
            // integer 6.
            assertEquals(listOf<Any?>("Den TV", 6), listOf(found.friendlyName, found.deviceType))
            assertEquals(listOf("amzn.reg"), registrar.getServicesOnDevice(found).map { (it as ServiceDescription).serviceId })
            if (round == 1) {
                Platform.onWifi(pm.platformState.context)
                val platform = pm
                platform.stop()
                // A host's start is ignored until its stop has finished on a worker thread; the pm getter would start it early.
                assertTrue(waitFor(40000) { (platform.systemServiceGroups + platform.systemServices).none { (it as SystemServiceRegistry).manager.started } })
                // The restarted platform must announce again under a new name for round 2 to pass.
                platform.start()
            }
        }
        other.close()
    }

    @Test
    fun resolvedServiceBecomesADevice() {
        val sm = mdnsManager()
        val listener = sm.jmdns
        val info = ServiceInfo.create("_amzn-wplay._tcp.local.", "amzn.reg:PEER-MDNS:abc:5", 4567, 0, 0,
            mapOf("n" to "Living room", "t" to "3", "a" to "3", "v" to "1"))
        // Calls the listener directly with a resolved event, without going over the network. The
        // name's second colon-separated field, PEER-MDNS, becomes the uuid, and port 4567 becomes
        // the inet route's port.
        listener.serviceResolved(ServiceEventImpl(sm.jmdnsService.jmdns as JmDNSImpl, info.type, info.name, info))
        assertTrue(waitFor { ProtocolRegistry.findDeviceByUuid("PEER-MDNS") != null })
        val device = registrar.getDevice("PEER-MDNS")
        assertEquals("Living room", device.friendlyName)
        assertEquals(4567, (device.routes["inet"] as Route).port)
        assertEquals(listOf("amzn.reg"), registrar.getServicesOnDevice(device).map { (it as ServiceDescription).serviceId })
        // A removed announcement is not taken as loss: the lost verifier decides that by probing.
        listener.serviceRemoved(ServiceEventImpl(sm.jmdnsService.jmdns as JmDNSImpl, info.type, info.name, info))
        assertNotNull(ProtocolRegistry.findDeviceByUuid("PEER-MDNS"))
    }

    @Test
    fun registrarTracksServicesAndTellsListeners() {
        // The listener is hosted as an ordinary service, so the registrar calls it over "memory".
        val listener = ListenerService()
        registrar.addListener(Subscription(listener.description, ProtocolRegistry.getLocalDevice()))
        // A worker server hosts the listener so the registrar's calls over "memory" reach its
        // processor; it is stopped at the end.
        val server = WPServer(WorkerConfig(arrayListOf(listener) as ArrayList<*>)).apply { start3() }
        // Registering returns a description with the same serviceId and places it on the local
        // device.
        val desc = registrar.registerService(ServiceDescription("test.svc", 1, 1), arrayListOf("memory"))
        assertEquals("test.svc", desc.serviceId)
        assertTrue(registrar.getServicesOnDevice(ProtocolRegistry.getLocalDevice()).any { (it as ServiceDescription).serviceId == "test.svc" })

        val tv = peer("PEER-REG", 1)
        val dm = registrar.discoveryManager
        // Reports the peer as if the mDNS explorer had found it, then adds a service. The
        // registrar must then return the device, and a query naming only the service id must
        // include it.
        dm.onDeviceFound(mdns, tv)
        dm.onServiceAdded(mdns, ServiceDescription("tv.player", 3, 1), tv)
        assertEquals("TV", registrar.getDevice("PEER-REG").friendlyName)
        assertTrue(registrar.findDevices(ServiceQuery(null, "tv.player")).any { (it as Device).uuid == "PEER-REG" })
        // The listener is called on another thread, hence the poll; the event text is built by
        // ListenerService.onServiceAdded.
        assertTrue(waitFor { "added PEER-REG tv.player" in listener.events })

        // Losing the service must reach the listener as a removed event.
        dm.onServiceLost(mdns, ServiceDescription("tv.player", 3, 1), tv)
        assertTrue(waitFor { "removed PEER-REG tv.player" in listener.events })
        registrar.deregisterService(desc)
        assertFalse(registrar.getServicesOnDevice(ProtocolRegistry.getLocalDevice()).any { (it as ServiceDescription).serviceId == "test.svc" })
        registrar.removeListener(Subscription(listener.description, ProtocolRegistry.getLocalDevice()))
        server.stop()
    }

    @Test
    fun endpointDiscoveryReportsMatchingDevices() {
        val listener = ListenerService()
        // Hosted in process as a system service group, not on a worker server.
        val sub = listener.host(pm)
        val eds = registrar.callbackHelper
        // The same filter map is used to subscribe, refresh and unsubscribe.
        val filter = hashMapOf("ServiceIdentifier" to "cast.player", "Proximity" to "true")
        eds.subscribe(filter, sub)
        // Subscribing sends an update before any device exists. An empty result list leaves
        // exactly "update ", which is why this prefix is enough.
        assertTrue(listener.events.toString(), waitFor { "update " in listener.events })
        val tv = peer("PEER-EDS", 1)
        registrar.discoveryManager.onDeviceFound(mdns, tv)
        registrar.discoveryManager.onServiceAdded(mdns, ServiceDescription("cast.player", 3, 1), tv)
        // Once the peer is found with cast.player, an update must list it as uuid/serviceId.
        assertTrue(listener.events.toString(), waitFor { "update PEER-EDS/cast.player" in listener.events })
        assertTrue(eds.refresh(filter, sub))
        // Refresh starts a search. The test waits up to 45 seconds for it to be pending, then
        // completes it by hand with null, which must produce refreshComplete.
        assertTrue(waitFor(45000) { eds.pendingSearches.isNotEmpty() })
        eds.onSearchComplete(null)
        assertTrue(waitFor { "refreshed" in listener.events })
        // Unsubscribe takes the filter wrapped as a ChannelFilter; once removed, a refresh for it
        // is refused.
        eds.unsubscribe(filter.ChannelFilter(), sub)
        assertFalse(eds.refresh(filter, sub))
    }

    @Test
    fun verifiersKeepReachableDevicesAndDropLostOnes() {
        // Registers network flags with both Wi-Fi/Ethernet fields set before verification runs.
        pm.addHandler(NetworkFlags().apply { wifiEth = true; wifiEthMobile = true })
        val dm = registrar.discoveryManager
        // alive points at the platform's own router port, so probing it gets an answer.
        val alive = peer("PEER-ALIVE", routerPort())
        // The port comes from a socket that is closed at once, so nothing listens there and
        // probing it fails.
        val gone = peer("PEER-GONE", ServerSocket(0).use { it.localPort })
        for (d in listOf(alive, gone)) {
            dm.onDeviceFound(mdns, d)
            dm.onServiceAdded(mdns, ServiceDescription("tv.player", 3, 1), d)
        }
        registrar.verifyConnectivity(listOf(alive, gone))
        // Only the unreachable peer is removed; the poll covers the probe running in the
        // background.
        assertTrue(waitFor { ProtocolRegistry.findDeviceByUuid("PEER-GONE") == null })
        assertNotNull(ProtocolRegistry.findDeviceByUuid("PEER-ALIVE"))
    }

    @Test
    fun networkStateReachesChannelsAndExplorers() {
        val inet = pm.getExternalChannel("inet") as ExternalChannel
        val context = pm.platformState.context
        val cm = shadowOf(context.getSystemService(ConnectivityManager::class.java))
        // The platform's receiver, as registered at start (broadcast registrations do not outlive a test here).
        val receiver = pm.platformState.networkListener
        val wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
            NetworkInfo.State.CONNECTED)
        // A connected Wi-Fi network is set both as the Wi-Fi entry and as the active network. The
        // receiver is then called directly with a connectivity broadcast.
        cm.setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi)
        cm.setActiveNetworkInfo(wifi)
        receiver.onReceive(context, Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        assertTrue(waitFor { inet.isConnected })
        // Logs are cleared so the explorer message checked below can only come from this
        // disconnect.
        ShadowLog.clear()
        cm.setActiveNetworkInfo(null)
        // No active network plus noConnectivity true must disconnect the inet channel and make the
        // mDNS explorer log a WifiEth false event.
        receiver.onReceive(context, Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra("noConnectivity", true))
        assertTrue(waitFor { !inet.isConnected })
        assertTrue(waitFor { ShadowLog.getLogs().any { it.tag == "JmdnsExplorer" && it.msg.startsWith("onNetworkEvent WifiEth = false") } })
        // Restoring the active Wi-Fi network must reconnect the channel.
        cm.setActiveNetworkInfo(wifi)
        receiver.onReceive(context, Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        assertTrue(waitFor { inet.isConnected })
    }

    @Test
    fun pushesLocalServicesToAPeer() {
        pm.addHandler(NetworkFlags().apply { wifiEth = true; wifiEthMobile = true })
        // Logs are cleared so the message found below comes from this send.
        ShadowLog.clear()
        // The peer sits at the local router port, so the message goes to this platform; the log
        // line shows the local device was discovered again.
        assertTrue(DeviceMessenger.sendMessage(peer("PEER-PUSH", routerPort()), "inet"))
        assertTrue(ShadowLog.getLogs().any { it.msg.contains("Local device re-discovered") })
    }
}

/**
 * The mDNS service type that the platform announces and that the tests register peers under.
 */
private const val TYPE = "_amzn-wplay._tcp.local."

/**
 * Turns a filter map into the ChannelFilter that unsubscribe takes.
 */
private fun HashMap<String, String>.ChannelFilter() = filter.ChannelFilter(this)
