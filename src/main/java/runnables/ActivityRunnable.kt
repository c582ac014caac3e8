package runnables

import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.VideoCastActivity

/** Kind 29: shows the local player's position (in seconds) on the seek bar, every second. */
class ActivityRunnable(private val activity: VideoCastActivity, private val kind: Int) : Runnable {
    override fun run() {
        val player = activity.player ?: return
        if (activity.isFinishing) return
        val seconds = (player.currentPosition / 1000).toInt()
        val seekBar = activity.binding.seekBar
        if (seconds > seekBar.max) seekBar.max = seconds + 60
        seekBar.progress = seconds
        activity.handler.removeCallbacks(this)
        activity.handler.postDelayed(this, 1000)
    }
}
