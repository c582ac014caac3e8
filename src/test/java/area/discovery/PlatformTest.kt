package area.discovery

import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PlatformTest {
    @Test
    fun startsAndStopsWithAPersistentUuid() {
        val pm = Platform.get()
        pm.start()
        ShadowLooper.idleMainLooper()
        val uuid = RuntimeEnvironment.getApplication().getSharedPreferences("WhisperLinkUUIDFile", 0).getString("uuid", null)
        assertEquals(32, uuid!!.length)
        assertEquals(uuid, protocol.ProtocolRegistry.getLocalDeviceUuid())
        val registrar = pm.registrar
        assertNotNull(registrar)
        assertTrue(pm.started)
        pm.stop()
        assertFalse(pm.started)
    }
}
