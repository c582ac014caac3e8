/*
 * Adapts the platform ad-services MeasurementManager, whose calls report through an executor and a
 * result callback, into suspend functions. The status and registration calls suspend in a
 * cancellable coroutine and pass its continuation, wrapped in a ContinuationReceiver, as the
 * callback that later resumes the caller.
 */
package measurement

import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import com.appsflyer.internal.j_2
import executors.CallbackExecutor
import kotlinx.coroutines.suspendCancellableCoroutine
import privacy.MeasurementClient
import receivers.ContinuationReceiver

class MeasurementManagerImpl : MeasurementClient {

    val measurementManager: MeasurementManager

    constructor(context: Context) {
        // getSystemService returns null when the measurement service is not available on the
        // device, and the !! then makes construction throw NullPointerException.
        measurementManager = context.getSystemService(MeasurementManager::class.java)!!
    }

    override suspend fun deleteRegistrations(
        deletionRequest: RegistrationDeletion
    ) {
        return suspendCancellableCoroutine<Unit> {
            j_2.e()
            throw NullPointerException()
        }
    }

    /**
     * Resumes with whatever status integer the receiver delivers from the platform callback.
     */
    override suspend fun getMeasurementApiStatus(): Int {
        return suspendCancellableCoroutine { continuation ->
            measurementManager.getMeasurementApiStatus(
                CallbackExecutor(2),
                ContinuationReceiver(continuation)
            )
        }
    }

    override suspend fun registerSource(
        attributionSource: Uri,
        inputEvent: InputEvent?
    ) {
        // The delivered value is discarded, and the function returns Unit once the continuation is
        // resumed.
        suspendCancellableCoroutine<Any> { continuation ->
            measurementManager.registerSource(
                attributionSource, inputEvent,
                CallbackExecutor(6),
                ContinuationReceiver(continuation)
            )
        }
    }

    /**
     * This works like registerSource but sends only the trigger URI, with no input event.
     */
    override suspend fun registerTrigger(trigger: Uri) {
        suspendCancellableCoroutine<Any> { continuation ->
            measurementManager.registerTrigger(trigger,
                CallbackExecutor(3),
                ContinuationReceiver(continuation)
            )
        }
    }

    override suspend fun registerWebSource(
        request: WebSourceRegistration
    ) {
        return suspendCancellableCoroutine<Unit> {
            j_2.j()
            throw NullPointerException()
        }
    }

    override suspend fun registerWebTrigger(
        request: WebTriggerRegistration
    ) {
        return suspendCancellableCoroutine<Unit> {
            j_2.k()
            throw NullPointerException()
        }
    }

}
