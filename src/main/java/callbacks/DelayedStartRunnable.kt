/*
 * Builds the address the TV fetches the video from and plays the same file locally on the
 * activity's player. A null videoPath stops before either step, and a null player skips only the
 * playback calls.
 */
package callbacks

import android.net.Uri
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.HomeScreenActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.casting.VideoPlayActivity
import java.io.File

/** 500 ms after VideoPlayActivity starts: the cast URL of the video, and local playback of the file. */
class DelayedStartRunnable(private val activity: VideoPlayActivity) : Runnable {
    override fun run() {
        val path = activity.videoPath ?: return
        activity.completePath = "http://" + HomeScreenActivity.instanceTag + ":8080" + Uri.encode(path, "/")
        val source = ProgressiveMediaSource.Factory(DefaultDataSourceFactory(activity, "ExoPlayerLib/2.15.0"), DefaultExtractorsFactory())
            .createMediaSource(MediaItem.Builder().setUri(Uri.fromFile(File(path))).build())
        activity.player?.setMediaSource(source)
        activity.player?.prepare()
        // Playback starts by itself once prepare has buffered enough.
        activity.player?.playWhenReady = true
    }
}
