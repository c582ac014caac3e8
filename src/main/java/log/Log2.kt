package log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

/** Koin's view-model lookup: the store's view model of that class, else one made by the scope and kept in the store. */
object Log2 {
    @JvmStatic
    fun <T : ViewModel> resolveViewModel(type: KClass<T>, store: ViewModelStore, extras: Any?, scope: Scope): T {
        val key = "koin:" + type.java.name
        @Suppress("UNCHECKED_CAST")
        (store.get(key) as T?)?.let { return it }
        val viewModel: T = scope.get(type)
        store.put(key, viewModel)
        return viewModel
    }
}
