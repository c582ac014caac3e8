/*
 * Moves the video cast screen to the next video when the player reports state 4, wrapping from the
 * last video back to the first.
 */
package app.listeners

import callbacks.PlayerStateListener
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.VideoCastActivity

class VideoCastPageListener(private val videoActivity: VideoCastActivity) :
    PlayerStateListener {
    override fun onPlayerStateChanged(playbackState: Int, isPlaying: Boolean) {
        // on state 4 move on to the next video, wrapping back to the first
        if (playbackState == 4) {
            // videoPaths must be non-null. With a single video the index stays 0 and
            // playCurrentVideo replays it, and isPlaying is ignored.
            if (videoActivity.currentIndex < videoActivity.videoPaths!!.size - 1) {
                videoActivity.currentIndex++
                videoActivity.playCurrentVideo()
                videoActivity.videoAdapter?.notifyDataSetChanged()
            } else {
                videoActivity.currentIndex = 0
                videoActivity.playCurrentVideo()
                videoActivity.videoAdapter?.notifyDataSetChanged()
            }
        }
    }
}
