@file:JvmName("AppModule")

package di

import org.koin.dsl.module

/** The app's Koin module. */
val appModule = module { }
