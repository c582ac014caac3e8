package area.discovery

import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import protocol.ProtocolRegistry

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PlatformTest {
    @Test
    fun startsStopsAndRestartsKeepingTheUuid() {
        val pm = Platform.get()
        if (!pm.started) pm.start()
        val prefs = pm.platformState.context.getSharedPreferences("WhisperLinkUUIDFile", 0)
        val uuid = prefs.getString("uuid", null)!!
        assertTrue(uuid.matches(Regex("[0-9A-F]{32}")))
        assertEquals(uuid, ProtocolRegistry.getLocalDeviceUuid())
        assertSame(pm.registrar, ProtocolRegistry.getRegistrarConnection().client)

        pm.stop()
        assertFalse(pm.started)
        val host = pm.systemServices.manager
        assertTrue(waitFor { !host.started })

        pm.start()
        assertTrue(pm.started)
        assertEquals(uuid, prefs.getString("uuid", null))
        assertEquals(uuid, ProtocolRegistry.getLocalDeviceUuid())
        assertSame(pm.registrar, ProtocolRegistry.getRegistrarConnection().client)
    }
}
