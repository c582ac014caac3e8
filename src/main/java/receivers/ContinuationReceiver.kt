package receivers

import android.os.OutcomeReceiver
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** Resumes the continuation with the platform outcome: the result, or the error thrown. */
class ContinuationReceiver<T>(private val continuation: Continuation<T>) : OutcomeReceiver<T, Exception> {
    override fun onResult(result: T) = continuation.resume(result)
    override fun onError(error: Exception) = continuation.resumeWithException(error)
}
