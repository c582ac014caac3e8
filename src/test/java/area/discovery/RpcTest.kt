/*
 * Exercises the WhisperLink RPC layer inside one process. It covers the handshake over a local TCP
 * socket, echo calls over the in-process "memory" channel and over "inet", failure when a peer
 * refuses connections, in-process lookup of local services, and a request cut off in the middle of
 * its header. Every test first starts the shared platform through started(), because the local
 * device, its routes and the registrar connection come from it. Servers bind to port 0 so the OS
 * picks a free port, which is then read back from the socket.
 */
package area.discovery

import app.concurrent.Connection
import app.concurrent.NetworkFlags
import app.viewmodel.extras.NullClientTransport
import app.viewmodel.extras.WhisperLinkServerTransport
import app.viewmodel.extras.WhisperLinkTransport
import core.Device
import core.Route
import core.ServiceDescription
import java.net.InetSocketAddress
import java.net.ServerSocket
import net.ConnectionException
import org.apache.thrift.transport.TServerSocket
import org.apache.thrift.transport.TSocket
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import protocol.ProtocolRegistry
import transport.worker.WPServer
import transport.worker.WorkerConfig

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RpcTest {
    /**
     * Returns the shared platform and starts it only when no earlier test has already done so.
     */
    private fun started() = Platform.get().also { if (!it.started) it.start() }

    /** A WhisperLink server on a free local port, listening, with the platform started. */
    private fun listeningServer(): WhisperLinkServerTransport {
        started()
        // Port 0 lets the OS choose a free port. listen() must run before accept() can hand back a
        // transport.
        return WhisperLinkServerTransport(TServerSocket(InetSocketAddress("127.0.0.1", 0)), "inet", false).also { it.listen() }
    }

    @Test
    fun whisperLinkHandshake() {
        val server = listeningServer()
        val port = (server.inner as TServerSocket).serverSocket.localPort
        val client = WhisperLinkTransport(TSocket("127.0.0.1", port), null, ServiceDescription("amzn.reg", 3, 1),
            ProtocolRegistry.getLocalDevice(), null, true, "inet", null, false, null, 0, null, null, null)
        // open() waits for the server's response headers, so it runs on its own thread while this
        // thread accepts.
        val opener = Thread { client.open() }.apply { start() }
        val accepted = server.accept() as WhisperLinkTransport
        assertEquals("amzn.reg", accepted.service.serviceId)
        assertEquals(ProtocolRegistry.getLocalDeviceUuid(), accepted.localDevice.uuid)
        // Sending the response headers is what lets the client's open() finish with code 200.
        accepted.writeResponseHeaders()
        opener.join(5000)
        assertEquals(200, client.responseCode)
        assertTrue(client.isOpen)
        // mapResponseCode turns HTTP-style status codes into connection error types: 404 becomes
        // 1003 and 505 becomes 1008.
        assertEquals(1003, WhisperLinkTransport.mapResponseCode(404).type)
        assertEquals(1008, WhisperLinkTransport.mapResponseCode(505).type)
        client.close(); accepted.close(); server.close()
    }

    @Test
    fun servesAndConnectsOverTheMemoryChannel() {
        started()
        // The echo service is served by a WPServer that start3() starts. The Subscription below
        // targets this device, so the connection is expected to use "memory".
        val server = WPServer(WorkerConfig(arrayListOf(EchoService()) as ArrayList<*>).apply { name = "Echo" })
        server.start3()
        val conn = Connection(core.Subscription(ServiceDescription("test.echo", 3, 1), ProtocolRegistry.getLocalDevice()), EchoClient.Factory())
        val client = conn.connect() as EchoClient
        assertEquals("hello", client.echo("hello"))
        assertEquals("again", client.echo("again"))
        assertEquals("memory", conn.transportId)
        conn.close()
        server.stop()
    }

    @Test
    fun aClosedClientEndsItsConnectionOverMemoryAndInet() {
        // Adds a handler with the Wi-Fi/Ethernet flags set, before the loop below connects over
        // inet.
        started().addHandler(NetworkFlags().apply { wifiEth = true; wifiEthMobile = true })
        val echo = EchoService()
        val server = WPServer(WorkerConfig(arrayListOf(echo) as ArrayList<*>)).apply { start3() }
        // This device over "memory", and as a peer over "inet" through its router.
        val self = ProtocolRegistry.getLocalDevice()
        // A device with another UUID but this device's own inet route, so connecting to it goes
        // out over inet and back into this process instead of using memory.
        val peer = Device().apply { uuid = "PEER-SELF"; addRoute("inet", self.routes["inet"] as Route) }
        for ((device, channel) in listOf(self to "memory", peer to "inet")) {
            // The call counter is reset on each pass, so each channel must account for exactly its
            // own two echo calls.
            echo.calls.set(0)
            val conn = Connection(device, echo.description, EchoClient.Factory())
            val client = conn.connect() as EchoClient
            assertEquals("a", client.echo("a"))
            assertEquals("b", client.echo("b"))
            assertEquals(channel, conn.transportId)
            conn.close()
            // Gives the server side time after close() before the call count is checked.
            Thread.sleep(500)
            assertEquals(2, echo.calls.get())
        }
        server.stop()
    }

    @Test
    fun refusedConnectionFailsOverAndReportsTheCode() {
        val pm = started()
        pm.addHandler(NetworkFlags().apply { wifiEth = true; wifiEthMobile = true })
        // Binds a port and closes it straight away, which leaves a port that refuses connections.
        val closedPort = ServerSocket(0).use { it.localPort }
        val peer = Device().apply { uuid = "peer-1"; addRoute("inet", Route().apply { init(); ipv4 = "127.0.0.1"; port = closedPort }) }
        val conn = Connection(peer, ServiceDescription("test.echo", 3, 1), EchoClient.Factory())
        ShadowLog.clear()
        // With inet as the only route, the refused connection gets inet excluded, and connect()
        // throws a ConnectionException of type 1. The logs must show the excluded transport and
        // the code 1012.
        val e = assertThrows(ConnectionException::class.java) { conn.connect() }
        assertEquals(1, e.type)
        assertTrue(ShadowLog.getLogs().any { it.msg == "Excluded transport :inet" })
        assertTrue(ShadowLog.getLogs().any { it.msg.startsWith("Exception in connection. Exception code :1012") })
    }

    @Test
    fun localServicesAreReachedInProcess() {
        val pm = started()
        val registrarConn = ProtocolRegistry.getRegistrarConnection()
        assertSame(pm.registrar, registrarConn.client)
        // The registrar connection runs over the "cache" transport, not over memory or inet.
        assertEquals("cache", registrarConn.transportId)
        val server = WPServer(WorkerConfig(arrayListOf(EchoService()) as ArrayList<*>))
        server.start3()
        // Starting a server puts its services into NullClientTransport.registry by service id, and
        // stop() takes them out again.
        assertSame(server.getServiceById("test.echo"), NullClientTransport.registry["test.echo"])
        server.stop()
        assertNull(NullClientTransport.registry["test.echo"])
    }

    @Test
    fun aClientThatHangsUpMidHeaderGetsTheConnectionError() {
        val server = listeningServer()
        val port = (server.inner as TServerSocket).serverSocket.localPort
        // Sends only part of a request line and closes the socket, so the server reaches end of
        // stream before the headers are complete. accept() then fails with type 699.
        java.net.Socket("127.0.0.1", port).use { it.getOutputStream().write("POST /whisperlink test.echo".toByteArray()) }
        val e = assertThrows(ConnectionException::class.java) { server.accept() }
        assertEquals(699, e.type)
        server.close()
    }
}
