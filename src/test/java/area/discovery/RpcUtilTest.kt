/*
 * Checks small helpers used by the discovery and RPC code, each against fixed inputs. It covers
 * the named task executor and the timed task wrappers, HMAC hashing compared with the JDK's Mac,
 * channel filters, mDNS record and TXT parsing, Thrift round-trips of service descriptions, and
 * host address parsing. Each test builds its own objects.
 */
package area.discovery

import address.HostParser
import app.concurrent.EncryptionUtil
import app.concurrent.TaskExecutor
import app.concurrent.TimedCallable
import app.concurrent.TimedRunnable
import app.dns.TxtRecordMap
import app.jmdns.MdnsRecord
import filter.ChannelFilter
import java.util.Base64
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import javax.jmdns.ServiceInfo
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RpcUtilTest {
    @Test
    fun executorAndTimedTasksRunAndTime() {
        val ex = TaskExecutor("t")
        ex.initialize(2, false)
        val done = CountDownLatch(1)
        var name = ""
        // The latch waits for the task and also makes its write to name visible on this thread.
        // The task name is expected to appear in the running thread's name.
        ex.executeNamed({ name = Thread.currentThread().name; done.countDown() }, "job")
        assertTrue(done.await(5, TimeUnit.SECONDS))
        assertTrue(name, name.contains("job"))
        // After shutdown the executor must report itself as not initialized.
        ex.shutdown(1000, 2000)
        assertFalse(ex.initialized)

        var ran = false
        TimedRunnable(0, 0, { ran = true }, "M_RUN", "tr").run()
        assertTrue(ran)
        assertEquals("v", TimedCallable("tc") { "v" }.call())
        // Running the TimedRunnable must log an entry that starts with its metric name followed by
        // ADD_TIMER.
        assertTrue(ShadowLog.getLogs().any { it.msg.startsWith("M_RUN ADD_TIMER") })
    }

    @Test
    fun hashesFiltersAndParsers() {
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(ByteArray(8), "HmacSHA256")) }
        assertEquals(Base64.getEncoder().encodeToString(mac.doFinal("abc".toByteArray())), EncryptionUtil.hmacSha256("abc"))

        // Naming LOCAL_NETWORK and inet makes the filter a proximity filter. Of the listed
        // channels, only bt comes back in activeTransportsFromChannels.
        val f = ChannelFilter(hashMapOf("Channels" to "LOCAL_NETWORK,inet,bt", "SameAccount" to "true", "ServiceIdentifier" to "s"))
        assertEquals(listOf("bt"), f.activeTransportsFromChannels)
        assertTrue(f.isProximity && f.sameAccount)
        // Equality does not depend on LOCAL_NETWORK here: this filter equals one built from
        // inet,bt alone.
        assertEquals(f, ChannelFilter(hashMapOf("Channels" to "inet,bt", "SameAccount" to "true", "ServiceIdentifier" to "s")))
        // The order of channels is kept, so bt,LOCAL_NETWORK,mdns gives bt and then mdns.
        assertEquals(listOf("bt", "mdns"), ChannelFilter(hashMapOf("Channels" to "bt,LOCAL_NETWORK,mdns")).activeTransportsFromChannels)

        val r = MdnsRecord.parse("amzn.reg:uuid1:hash:12")
        // A record splits on colons into sid, uuid, hash and a numeric sequence. A sequence of
        // 1000000 is rejected, and so is a record with only three fields.
        assertEquals(listOf("amzn.reg", "uuid1", "hash", 12), listOf(r.sid, r.uuid, r.hash, r.sequence))
        assertNull(MdnsRecord.parse("s:u:h:1000000"))
        assertNull(MdnsRecord.parse("s:u:h"))

        val info = ServiceInfo.create("_amzn-wplay._tcp.local.", "n", 1, 0, 0, mapOf("tr" to "tcp"))
        val txt = TxtRecordMap(info, r).entries
        assertEquals("tcp", txt["tr"])
        // parseIntOrDefault returns the default, 7, when the text is not a number.
        assertEquals(7, TxtRecordMap.parseIntOrDefault("x", 7))

        val services = listOf(core.ServiceDescription("a.b", 3, 2), core.ServiceDescription("c", 1, 1).apply { flags = 4; label = "C" })
        assertEquals(services, app.concurrent.ThriftSerializer.decode(app.concurrent.ThriftSerializer.encode(services)))

        assertEquals("10.1.2.3", HostParser.parse("10.1.2.3").ipv4)
        assertEquals("::1", HostParser.parse("::1").ipv6)
        // Only literal IPv4 or IPv6 addresses parse; a host name gives null.
        assertNull(HostParser.parse("host.local"))
    }
}
