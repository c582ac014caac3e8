/*
 * Declares attribution-reporting calls as suspend functions: deleting registrations, reading the
 * API status as an Int, and registering sources or triggers from app Uris or web requests.
 */
package privacy

import android.net.Uri
import android.view.InputEvent
import measurement.RegistrationDeletion
import measurement.WebSourceRegistration
import measurement.WebTriggerRegistration

/** Attribution reporting as suspend functions. */
interface MeasurementClient {
    suspend fun deleteRegistrations(deletionRequest: RegistrationDeletion)
    suspend fun getMeasurementApiStatus(): Int
    suspend fun registerSource(attributionSource: Uri, inputEvent: InputEvent?)
    suspend fun registerTrigger(trigger: Uri)
    suspend fun registerWebSource(request: WebSourceRegistration)
    suspend fun registerWebTrigger(request: WebTriggerRegistration)
}
