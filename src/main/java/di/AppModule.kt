@file:JvmName("AppModule")

package di

import app.gallery.MediaViewModel
import org.koin.dsl.module
import repository.MediaFilesRepository

/** The app's Koin module: the media repository (one per app) and the media screens' view model. */
val appModule = module {
    single { MediaFilesRepository(get()) }
    factory { MediaViewModel(get()) }
}
