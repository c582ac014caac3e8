package tasks

import androidx.emoji2.text.y_2
import config.RemoteConfigHelper
import java.util.concurrent.Callable

/** Applies the config settings to a Remote Config (kind 6). */
class FetchTask(val kind: Int, val config: RemoteConfigHelper, val settings: y_2) : Callable<Void?> {
    override fun call(): Void? {
        config.minimumFetchIntervalSeconds = settings.b
        return null
    }
}
