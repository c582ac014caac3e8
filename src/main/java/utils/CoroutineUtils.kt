/*
 * Launches block in the given scope with the chosen context and start mode.
 */
package utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** launch with defaults: a null context means none, start 0 means DEFAULT. */
object CoroutineUtils {
    /**
     * A nonzero start indexes CoroutineStart.values() directly, so a value outside that array
     * throws ArrayIndexOutOfBoundsException.
     */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: Int, block: suspend (CoroutineScope) -> Unit, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, if (start == 0) CoroutineStart.DEFAULT else CoroutineStart.values()[start]) { block(this) }
}
