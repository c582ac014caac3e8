// Stand-in for koin-android's activity viewModel(): a lazy view model kept in the activity's ViewModelStore; Koin makes it when a loaded module declares it, else its (Application) or empty constructor does.
package org.koin.androidx.viewmodel.ext.android

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import org.koin.core.context.GlobalContext

inline fun <reified T : ViewModel> ComponentActivity.viewModel(): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) { getViewModel(this, T::class.java) }

fun <T : ViewModel> getViewModel(activity: ComponentActivity, type: Class<T>): T {
    val key = "koin:" + type.name
    activity.viewModelStore.get(key)?.let { return type.cast(it) }
    val made = GlobalContext.getOrNull()?.getOrNull<T>(type.kotlin)
        ?: runCatching { type.getConstructor(Application::class.java).newInstance(activity.application) }
            .getOrElse { type.getConstructor().newInstance() }
    activity.viewModelStore.put(key, made)
    return made
}
