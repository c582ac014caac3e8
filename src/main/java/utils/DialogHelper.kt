package utils

import android.content.ComponentCallbacks
import org.koin.core.context.GlobalContext
import org.koin.core.scope.Scope

/** Koin scope lookup for a screen: the root scope of the started Koin. */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
object DialogHelper {
    @JvmStatic
    fun getScope(owner: ComponentCallbacks): Scope = GlobalContext.get().scopeRegistry.rootScope
}
