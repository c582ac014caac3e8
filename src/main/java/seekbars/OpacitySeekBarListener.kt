package seekbars

import android.widget.SeekBar
import app.ui.binding.EditorScreenBinding
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.VideoCastActivity

/**
 * Kind 1 (video cast): a drag seeks the local player and the TV to that second. Kind 2 (whiteboard
 * text box): the slider sets the text size, shown in the size text.
 */
class OpacitySeekBarListener(private val target: Any, private val kind: Int) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        when (kind) {
            2 -> {
                val binding = target as EditorScreenBinding
                binding.editText.textSize = progress.toFloat()
                binding.textView10.text = progress.toString()
            }
            1 -> if (fromUser) {
                val activity = target as VideoCastActivity
                activity.player?.seekTo(progress * 1000L)
                activity.mediaControl?.seek(progress * 1000L, null)
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
