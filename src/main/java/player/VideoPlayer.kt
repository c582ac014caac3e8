package player

import com.google.android.exoplayer2.SimpleExoPlayer

/** The app's local player: a SimpleExoPlayer built from a VideoPlayerBuilder. */
class VideoPlayer(builder: VideoPlayerBuilder) : SimpleExoPlayer(builder.context) {
    val playerImpl: SimpleExoPlayer get() = this

    /** Stops playback, keeping the media. */
    fun X() = stop()
}
