/*
 * Checks several library pieces against exact expected outputs. It covers the bytes that c_2.d
 * writes for a one-entry dictionary and its refusal of a j_2 value, parameter lookup by type, lazy
 * creation of a socket adapter's delegate, two view-model factories, a preferences serializer, a
 * percent codec, and the outcome of a measurement call. Each test builds its inputs locally, and
 * the preferences test writes through a temporary file.
 */
package area.fragments

import androidx.lifecycle.o0_2
import androidx.lifecycle.u0_2
import app.viewmodel2.Initializer
import f6.c_2
import f6.d_2
import f6.g_2
import f6.j_2
import koin.params.DefinitionParameters
import org.junit.Assert.*
import android.app.Application
import org.junit.Test
import org.robolectric.annotation.Config
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ssl.adapter.LazySocketAdapter
import ssl.adapter.Protocol
import ssl.adapter.SocketAdapter
import ssl.adapter.SocketAdapterFactory
import java.io.ByteArrayOutputStream
import java.io.IOException
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LibraryFilesTest {
    @Test
    fun plistWriterWritesObjectsOffsetsAndTrailerWithoutHeader() {
        val dict = g_2().apply { c["a"] = d_2() }
        val out = ByteArrayOutputStream()
        c_2.d(dict, out)
        // The expected output is the written bytes followed by a fixed tail, and each long() adds
        // eight big-endian bytes to it.
        val expected = byteArrayOf(0xD1.toByte(), 1, 2, 0x51, 'a'.code.toByte(), 0xA0.toByte(), 0, 3, 5) +
            ByteArray(6) + byteArrayOf(1, 1) + long(3) + long(0) + long(6)
        assertArrayEquals(expected, out.toByteArray())
    }

    @Test
    fun plistWriterRefusesSets() {
        val dict = g_2().apply { c["s"] = j_2() }
        val e = assertThrows(IOException::class.java) { c_2.d(dict, ByteArrayOutputStream()) }
        // Writing a dictionary that holds a j_2 fails with an IOException whose message contains
        // "cannot be saved".
        assertTrue(e.message!!.contains("cannot be saved"))
    }

    /**
     * Eight-byte big-endian form of v: byte i holds the bits from 8*(7-i) upward, so long(3) is
     * seven zero bytes followed by 3.
     */
    private fun long(v: Long) = ByteArray(8) { (v shr (8 * (7 - it))).toByte() }

    @Test
    fun definitionParametersPreferIndexedValueThenFirstOfType() {
        // Each lookup takes the value at the current position when it has the asked type, and
        // otherwise the first value of that type. So "a" is returned twice, the Int lookup takes
        // 1, and only then does String reach "b". With no values the result is null.
        val params = DefinitionParameters(arrayListOf("a", 1, "b"))
        assertEquals("a", params.getOfType(String::class))
        assertEquals("a", params.getOfType(String::class))
        assertEquals(1, params.getOfType(Int::class))
        assertEquals("b", params.getOfType(String::class))
        assertNull(DefinitionParameters().getOfType(String::class))
    }

    @Test
    fun lazySocketAdapterCreatesDelegateOnceForMatchingSockets() {
        var created = 0
        val configured = mutableListOf<Protocol>()
        val delegate = object : SocketAdapter {
            override fun matchesSocket(sslSocket: SSLSocket) = true
            override fun isSupported() = true
            override fun getSelectedProtocol(sslSocket: SSLSocket) = "h2"
            override fun configureProtocols(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
                configured += protocols
            }
        }
        fun factory(matches: Boolean) = object : SocketAdapterFactory {
            override fun matchesSocket(sslSocket: SSLSocket) = matches
            override fun create(sslSocket: SSLSocket): SocketAdapter { created++; return delegate }
        }
        // An unconnected socket from the default SSL context is enough here, because the adapters
        // only receive it.
        val socket = SSLContext.getDefault().socketFactory.createSocket() as SSLSocket
        // When the factory does not match the socket, no delegate is created and the protocol is
        // null.
        assertNull(LazySocketAdapter(factory(false)).getSelectedProtocol(socket))
        val adapter = LazySocketAdapter(factory(true))
        assertEquals("h2", adapter.getSelectedProtocol(socket))
        adapter.configureProtocols(socket, "tv.local", listOf(Protocol.HTTP_2))
        // Two calls on the matching adapter create the delegate once and forward both calls to it.
        assertEquals(1, created)
        assertEquals(listOf(Protocol.HTTP_2), configured)
    }

    class Model : u0_2()

    @Test
    fun viewModelFactoriesAnswerFromExtrasAndInitializers() {
        val params = app.viewmodel.ViewModelFactory({ bk.a_2(mutableListOf("id")) }, y1.e_2())
        assertTrue(params.c(o0_2::class) is o0_2)
        /**
         * The first factory answers both an o0_2 request and a String request. The String comes
         * from the "id" in the list that its lambda supplies.
         */
        assertEquals("id", params.c(String::class))
        val made = Model()
        val factory = app.viewmodel2.ViewModelFactory(Initializer(String::class.java) { "no" }, Initializer(Model::class.java) { made })
        /**
         * Initializers are matched by exact class. Model gets its own lambda's instance, and a
         * class without an initializer gets an IllegalArgumentException that names it.
         */
        assertSame(made, factory.b(Model::class.java, y1.e_2()))
        val e = assertThrows(IllegalArgumentException::class.java) { factory.b(u0_2::class.java, y1.e_2()) }
        assertEquals("No initializer set for given class androidx.lifecycle.u0_2", e.message)
    }

    @Test
    fun sharedHelpersSerializePreferencesAndPercentEncode() {
        val helpers = media.SharedHelpers.PREFERENCE_SERIALIZER
        val prefs = r1.a_2(false).apply {
            c(r1.e_2("on"), true); c(r1.e_2("n"), 3); c(r1.e_2("big"), 5L); c(r1.e_2("name"), "tv")
            c(r1.e_2("f"), 1.5f); c(r1.e_2("d"), 2.5); c(r1.e_2("tags"), setOf("a", "b"))
        }
        val file = java.io.File.createTempFile("prefs", ".pb")
        // Writes one preference of each type through the serializer and reads them back; the map
        // that is read must equal the map that was written.
        java.io.FileOutputStream(file).use { helpers.i(prefs, o1.q_2(it)) }
        val read = java.io.FileInputStream(file).use { helpers.f(it) }
        assertEquals(prefs.a, read.a)
        // Preferences that have been read back reject further writes with IllegalStateException.
        assertThrows(IllegalStateException::class.java) { read.c(r1.e_2("x"), 1) }
        // Hand-written bytes that the reader must reject with o1.a_2.
        file.writeBytes(byteArrayOf(0, 0, 0, 1, 0, 1, 'k'.code.toByte(), 0))
        assertThrows(o1.a_2::class.java) { java.io.FileInputStream(file).use { helpers.f(it) } }

        val codec = media.SharedHelpers.PERCENT_CODEC
        // The percent sign, the newline and non-ASCII text are escaped byte by byte: % becomes
        // %25, the newline becomes %0A, and é becomes its two UTF-8 bytes %C3%A9. Decoding
        // restores the original text.
        assertEquals("a%25b%0A%C3%A9", String(codec.m("a%b\né")))
        assertEquals("a%b\né", codec.s(codec.m("a%b\né")))
        val format = com.google.android.exoplayer2.Format().apply { n = "application/x-icy" }
        // A format whose n is application/x-icy is accepted, and the decoder built for it is a
        // y7.a_2.
        assertTrue(media.SharedHelpers.DECODER_FACTORY.h(format))
        assertTrue(media.SharedHelpers.DECODER_FACTORY.c(format) is y7.a_2)
    }

    @Test
    fun measurementCallsResumeWithThePlatformOutcome() {
        val manager = measurement.MeasurementManagerImpl(org.robolectric.RuntimeEnvironment.getApplication())
        kotlinx.coroutines.runBlocking {
            // Under Robolectric the status is expected to be 0, and registerTrigger is expected to
            // fail with IllegalStateException.
            assertEquals(0, manager.getMeasurementApiStatus())
            val failure = runCatching { manager.registerTrigger(android.net.Uri.parse("https://tv.local/t")) }.exceptionOrNull()
            assertTrue(failure is IllegalStateException)
        }
    }
}
