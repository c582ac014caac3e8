/*
 * Runs the billing support probe through ConnectivityTask with stub billing services. A service
 * that answers 0 up to level 17 and 3 above must leave 17 as the highest in-app level. It must
 * mark level 17 and subscriptions as supported but not level 19, and end in SETUP_OK. A service
 * whose probe throws SecurityException must end in SETUP_FAILED, with the service cleared and
 * connection state 0.
 */
package area.discovery

import android.os.Bundle
import app.connectivity.ConnectivityTask
import billing.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ConnectivityTaskTest {
    @Test
    fun billingProbeFindsTheHighestSupportedLevel() {
        val client = BillingClient().apply {
            context = RuntimeEnvironment.getApplication()
            service = object : BillingService {
                // Every level up to 17 answers 0 and higher levels answer 3, so the highest
                // accepted level is 17. zzc gives the same answers by delegating.
                override fun zzy(v: Int, p: String, t: String) = if (v <= 17) 0 else 3
                override fun zzc(v: Int, p: String, t: String, e: Bundle) = zzy(v, p, t)
            }
        }
        val task = BillingSupportTask(client)
        ConnectivityTask(task, 1).call()
        assertEquals(17, client.highestInAppLevel)
        assertTrue(client.supportsApi17 && client.subscriptionsSupported)
        assertFalse(client.supportsApi19)
        assertEquals(2, client.connectionState)
        assertSame(BillingEvents.SETUP_OK, task.result)

        client.service = object : BillingService {
            // The probe throws, and call() must still return so the task's result can be checked.
            override fun zzy(v: Int, p: String, t: String) = throw SecurityException("no")
            override fun zzc(v: Int, p: String, t: String, e: Bundle) = 3
        }
        val failed = BillingSupportTask(client)
        ConnectivityTask(failed, 1).call()
        assertSame(BillingEvents.SETUP_FAILED, failed.result)
        assertNull(client.service)
        assertEquals(0, client.connectionState)
    }
}
