/*
 * Exposes CoroutineScope(context) as a static method for Java callers through JvmStatic.
 */
package scopes

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/** CoroutineScope(context). */
object Scopes {
    @JvmStatic
    fun create(context: CoroutineContext): CoroutineScope = CoroutineScope(context)
}
