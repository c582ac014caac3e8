package dispatch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The coroutine dispatchers. */
object DispatcherProvider {
    @JvmStatic
    val background: CoroutineDispatcher = Dispatchers.Default
}
