package common

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The startup coroutine MyApp launches in the background: it has no work of its own left. */
class AppStartupBlock(val completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
