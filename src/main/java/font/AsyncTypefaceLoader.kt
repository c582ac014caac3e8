/*
 * Construction combines one loader context element, shared by all instances through the companion,
 * with a supervisor job, so one failing child coroutine would not cancel its siblings, and passes
 * that context to the scope factory.
 */
package font

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.SupervisorJob
import scope.ScopeFactory

class AsyncTypefaceLoader(
    asyncTypefaceCache: AsyncTypefaceCache
) {

    companion object
    {
        val loaderElement = LoaderContextElement()
    }

    init {
        val injectedContext = EmptyCoroutineContext
        val context: CoroutineContext = loaderElement + injectedContext
        // the created scope is not kept
        ScopeFactory.create(context + SupervisorJob(null))
    }
}
