package seekbars

import android.widget.SeekBar
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.VideoCastActivity

/** Kind 1 (video cast): a drag seeks the local player and the TV to that second. */
class OpacitySeekBarListener(private val target: Any, private val kind: Int) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (!fromUser) return
        when (kind) {
            1 -> {
                val activity = target as VideoCastActivity
                activity.player?.seekTo(progress * 1000L)
                activity.mediaControl?.seek(progress * 1000L, null)
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
