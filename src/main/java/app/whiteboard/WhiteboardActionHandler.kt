/*
 * Handles callbacks for the whiteboard screen as a single-argument function, with kind choosing
 * how the argument is read. Each kind casts the Any? argument to the type it expects, so a value
 * of the wrong type throws ClassCastException. Every branch except the save toast reads
 * activity.binding with !!, so it throws if that binding is null when the callback fires.
 */
package app.whiteboard

import android.net.Uri
import android.view.View
import android.widget.Toast
import app.ui.binding.EditorScreenBinding
import com.bumptech.glide.Glide
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.whiteboard.WhiteboardActivity

// kind 0: save result, kind 1: picked image, kind 2: image rotation, any other kind: view visibility
class WhiteboardActionHandler(
    val activity: WhiteboardActivity,
    val kind: Int,
) : Function1<Any?, Unit> {

    /**
     * For kind 0 the flag tells whether a save worked and picks the toast text; for any other kind
     * it only shows or hides toggleView.
     */
    fun onBooleanResult(value: Boolean) {
        when (kind) {
            0 -> {
                if (value) {
                    Toast.makeText(
                        activity,
                        "Image Saved Successfully",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    Toast.makeText(
                        activity,
                        "Failed to Save Image",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            else -> {
                val binding = activity.binding!! as EditorScreenBinding
                binding.toggleView.visibility = if (!value) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * Kinds 1 and 2 change imageView directly; kind 0 and every kind above 2 go through
     * onBooleanResult.
     */
    override operator fun invoke(p1: Any?) {
        when (kind) {
            0 -> onBooleanResult(p1 as Boolean)
            1 -> {
                val uri = p1 as Uri
                val binding = activity.binding!! as EditorScreenBinding
                // Glide loads the picked image into imageView, and the surrounding imageLayout is
                // then made visible so the loaded image can be seen.
                Glide.with(activity).load(uri).into(binding.imageView)
                binding.imageLayout.visibility = View.VISIBLE
                activity.isColorPickerOpen = true
            }
            2 -> {
                // The value replaces imageView's rotation outright rather than adding to the
                // current angle.
                val rotation = p1 as Float
                val binding = activity.binding!! as EditorScreenBinding
                binding.imageView.rotation = rotation
            }
            else -> onBooleanResult(p1 as Boolean)
        }
    }
}
