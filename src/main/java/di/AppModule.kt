@file:JvmName("AppModule")

package di

import android.app.Application
import app.gallery.MediaViewModel
import app.gallery.RecentCastViewModel
import app.gallery.WhiteboardViewModel
import org.koin.dsl.module
import repository.MediaFilesRepository
import repository.RecentCastRepository

/**
 * The app's Koin module: the repositories (one per app) and the view models ViewModelSupplier asks
 * for (recent casts, media screens, whiteboard).
 */
val appModule = module {
    single { MediaFilesRepository(get()) }
    single { RecentCastRepository() }
    factory { MediaViewModel(get()) }
    factory { RecentCastViewModel(get()) }
    factory { WhiteboardViewModel(get<Application>()) }
}
