/*
 * Checks the platform's start and stop cycle on the single instance that Platform.get() keeps for
 * the whole test JVM. Each test starts that instance first if it is not already running, because
 * another test may have left it started or stopped. The first test checks that the stored device
 * UUID and the registrar connection survive a stop and a restart. The second checks that an extra
 * stop, while already stopped, does not throw off the next start and stop pair. Service hosts stop
 * in the background, so the tests wait for them with waitFor instead of asserting right after
 * stop().
 */
package area.discovery

import app.platform.SystemServiceRegistry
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
        // Platform.get() may return an instance that an earlier test already started, so start is
        // called only when it is not running.
        if (!pm.started) pm.start()
        val prefs = pm.platformState.context.getSharedPreferences("WhisperLinkUUIDFile", 0)
        val uuid = prefs.getString("uuid", null)!!
        // The UUID stored in shared preferences must be 32 uppercase hex characters and must match
        // what ProtocolRegistry reports.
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

    @Test
    fun anUnmatchedStopLeavesTheNextStartAndStopPaired() {
        val pm = Platform.get()
        if (!pm.started) pm.start()
        val hosts = { (pm.systemServiceGroups + pm.systemServices).map { (it as SystemServiceRegistry).manager } }
        pm.stop()
        assertTrue(waitFor(40000) { hosts().none { it.started } })
        // This second stop has no start between it and the first one; the start and stop below
        // must still pair up.
        pm.stop() // already stopped

        pm.start()
        val thread = pm.platformState.handlerThread
        assertTrue(thread.isAlive)
        pm.stop()
        assertTrue(waitFor(40000) { hosts().none { it.started } })
        assertNull("platform not torn down by the stop after an unmatched stop", pm.platformState.handlerThread)
        assertTrue(waitFor { !thread.isAlive })

        pm.start()
        assertTrue(pm.started)
        // After the restart a new handler thread is running and every host has started again.
        assertTrue(pm.platformState.handlerThread.isAlive)
        assertTrue(waitFor { hosts().all { it.started } })
        assertSame(pm.registrar, ProtocolRegistry.getRegistrarConnection().client)
    }
}
