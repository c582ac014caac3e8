package font

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/** Typefaces being loaded asynchronously, by request. */
class AsyncTypefaceCache {
    val loaded = HashMap<Any, Any?>()
}

/** Typefaces already resolved, by request. */
class TypefaceRequestCache {
    val resolved = HashMap<Any, Any?>()
}

/** The caches every font resolver shares. */
object FontCaches {
    @JvmField
    val typefaceRequestCache = TypefaceRequestCache()

    @JvmField
    val asyncTypefaceCache = AsyncTypefaceCache()
}

/** The context element of font loading: a failed load is dropped. */
class LoaderContextElement : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {}
}

/** Lets a caller change a font request before it is resolved. */
interface ResolveInterceptor
