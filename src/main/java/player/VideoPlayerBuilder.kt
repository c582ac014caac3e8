package player

import android.content.Context

/** Builds one VideoPlayer; buildCalled guards against a second build. */
class VideoPlayerBuilder(val context: Context) {
    @JvmField
    var buildCalled = false
}
