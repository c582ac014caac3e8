/*
 * Makes a scope from the context; kotlinx adds a Job when the context has none.
 */
package scope

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/** Makes coroutine scopes. */
object ScopeFactory {
    fun create(context: CoroutineContext): CoroutineScope = CoroutineScope(context)
}
