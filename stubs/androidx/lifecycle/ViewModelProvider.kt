// Stand-in for androidx ViewModelProvider: one view model per class in the owner's ViewModelStore; Koin makes it when a loaded module declares it, else its (Application) or empty constructor does.
package androidx.lifecycle

import android.app.Application
import android.content.Context
import org.koin.core.context.GlobalContext

class ViewModelProvider(private val owner: ViewModelStoreOwner) {
    operator fun <T : ViewModel> get(type: Class<T>): T {
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + type.name
        owner.viewModelStore.get(key)?.let { return type.cast(it) }
        val made = GlobalContext.getOrNull()?.getOrNull<T>(type.kotlin)
            ?: runCatching { type.getConstructor(Application::class.java).newInstance((owner as Context).applicationContext as Application) }
                .getOrElse { type.getConstructor().newInstance() }
        owner.viewModelStore.put(key, made)
        return made
    }
}
