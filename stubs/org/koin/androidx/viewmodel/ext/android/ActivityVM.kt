// Stand-in for koin-android's activity viewModel(): a lazy view model from the activity's ViewModelProvider (Koin-made when a loaded module declares it).
package org.koin.androidx.viewmodel.ext.android

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

inline fun <reified T : ViewModel> ComponentActivity.viewModel(): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) { ViewModelProvider(this)[T::class.java] }
