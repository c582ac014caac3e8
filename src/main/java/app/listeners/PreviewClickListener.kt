package app.listeners

import android.view.View
import com.connectsdk.device.DevicePicker
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.PreviewImage

/**
 * Index 0 closes the preview. Any other value opens the device picker, whose choice is handled by
 * image.clickListener.
 */
class PreviewClickListener(private val image: PreviewImage, private val index: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(index){
            0 -> {
                image.finish()
            }
            else -> {
                val dialog = DevicePicker(image).getPickerDialog("Select your device",image.clickListener )
                dialog.show()
            }
        }

    }
}
