/*
 * Sets up font resolution on construction by storing the context holder and creating an async
 * loader over the shared async typeface cache. It also creates a dispatch lambda with id 3 that is
 * bound to this resolver.
 */
package font

import adapters.FamilyTypefaceAdapter
import app.ui.BackCallbackFactory
import app.util.DispatchLambda

class PlatformFontResolver(
    platformFontLoader: AppContextHolder,
    platformResolveInterceptor: ResolveInterceptor
) : BackCallbackFactory {
    val platformFontLoader: AppContextHolder
    val fontListAdapter: AsyncTypefaceLoader
    val typefaceFactory: DispatchLambda

    init {
        val typefaceRequestCache = FontCaches.typefaceRequestCache
        fontListAdapter = AsyncTypefaceLoader(FontCaches.asyncTypefaceCache)
        val platformFamilyTypefaceAdapter = FamilyTypefaceAdapter(6)
        this.platformFontLoader = platformFontLoader
        // This is assigned last, so both other fields are already set when the lambda receives
        // this.
        this.typefaceFactory = DispatchLambda(this, 3)
    }
}
