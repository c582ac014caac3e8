/*
 * Tests the HTTP header reader and the bridge transport over in-memory Thrift buffers. A request
 * header (mode 0) or response header (mode 1) must be returned up to and including the blank line.
 * A bad first byte and an over-long request line must raise different errors. A bridge opened as
 * client must write its device ahead of the stream, so the server side reads it as metadata.
 */
package area.discovery

import app.viewmodel.extras.BridgeTransport
import app.viewmodel.extras.HttpHeaderReader
import app.viewmodel.extras.ProtocolException
import core.Device
import core.Route
import net.ConnectionException
import org.apache.thrift.transport.TMemoryBuffer
import org.junit.Assert.*
import org.junit.Test

class HeaderReaderTest {
    /**
     * A 64-byte memory buffer holding s, which is then read back from its start.
     */
    private fun buf(s: String) = TMemoryBuffer(64).apply { write(s.toByteArray()) }

    @Test
    fun readsRequestAndResponseHeaders() {
        val req = "POST /whisperlink HTTP/1.0\r\nx-amzn-dev-uuid: u1\r\nx-amzn-svc-uuid: amzn.reg\r\n\r\n"
        // The trailing body is not returned: reading stops at the empty line that ends the
        // headers.
        assertEquals(req, HttpHeaderReader(buf(req + "body"), 0).readString())
        val resp = "HTTP/1.0 200 OK\r\nx-amzn-svc-version: 1\r\n\r\n"
        assertEquals(resp, HttpHeaderReader(buf(resp), 1).readString())

        val bad = assertThrows(ProtocolException::class.java) { HttpHeaderReader(buf("XYZ"), 1).readString() }
        // The error code is the offending first byte, here 'X'.
        assertEquals('X'.code.toByte(), bad.errorCode)
        // A request line of more than 300 characters is rejected with a ConnectionException of
        // type 414.
        val long = assertThrows(ConnectionException::class.java) { HttpHeaderReader(buf("GET /" + "a".repeat(300) + " HTTP/1.0\r\n\r\n"), 0).readString() }
        assertEquals(414, long.type)
    }

    @Test
    fun bridgeCarriesTheDeviceAheadOfTheStream() {
        val pipe = TMemoryBuffer(64)
        val dev = Device().apply { uuid = "u1"; friendlyName = "TV"; addRoute("inet", Route().apply { ipv4 = "127.0.0.1"; port = 4000 }) }
        // Both ends share one buffer: the client writes the device when it opens, and the server's
        // open reads it back.
        BridgeTransport(pipe, dev, false).open()
        val server = BridgeTransport(pipe, null, true)
        server.open()
        assertEquals(dev, server.metadata)
    }
}
