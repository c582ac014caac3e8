/*
 * Applies the color chosen in colorPickerView to the editor. It sets the activity's
 * useSelectedColor flag, paints the two swatch layouts and hides scrollView. It then sends the
 * color either to editText's text or to the whiteboard pen, and finally shows the panels that the
 * activity's flags ask for.
 */
package app.whiteboard

import android.view.View
import app.ui.binding.EditorScreenBinding
import com.flask.colorpicker.OnColorSelectedListener
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.whiteboard.WhiteboardActivity

class WhiteboardColorApplier(private val binding: EditorScreenBinding, private val activity: WhiteboardActivity) : OnColorSelectedListener {
    /**
     * The selectedColor argument is ignored; the color is read back from binding.colorPickerView,
     * so every step uses the picker's current value.
     */
    override fun onColorSelected(selectedColor: Int) = applySelectedColor()

    fun applySelectedColor() {

        activity.useSelectedColor = true
        binding.relativeLayout22.setBackgroundColor(binding.colorPickerView.selectedColor)
        binding.relativeLayout23.setBackgroundColor(binding.colorPickerView.selectedColor)

        binding.scrollView.visibility = View.GONE
        if (activity.isGridVisible) {
            binding.editText.setTextColor(binding.colorPickerView.selectedColor)
        } else {
            val selectedColor = (binding.colorPickerView.selectedColor)
            // seekBar1's progress becomes the pen's first argument as a float, so progress 12
            // gives 12f, paired with the chosen color.
            val progress = (binding.seekBar1.progress).toFloat()
            binding.whiteboardView.setPenStyle(
                progress,
                selectedColor
            )
        }

        binding.constraintLayout.visibility = View.VISIBLE


        if (activity.isTextMode) {
            binding.relativeLayout25.visibility = View.VISIBLE
        }
        if (activity.isColorPickerOpen) {
            binding.relativeLayout24.visibility = View.VISIBLE
        }

    }
}
