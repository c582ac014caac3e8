/*
 * Builds the address of the previewed image and then displays it, in two steps. Index 0 turns
 * image.filePath into a URL on HomeScreenActivity.instanceTag port 8080, stores it in completePath
 * and posts index 1 to the UI thread. Index 1 loads completePath with Glide into the preview's
 * image view, so completePath must be set before it runs.
 */
package app.listeners

import android.net.Uri
import android.os.Environment
import android.util.Log
import app.ui.binding.ActivityPreviewImageBinding
import com.bumptech.glide.Glide
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.HomeScreenActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.PreviewImage

class UrlLoadRunnable(private val image: PreviewImage, private val index: Int) : Runnable {
    override fun run() {
        when(index){
            0 -> {
                // Path relative to external storage, served by the local server on port 8080
                var mFileName = image.filePath!!.substring(
                    Environment.getExternalStorageDirectory().path.length)
                // The substring expects filePath to begin with the external storage path.
                // Uri.encode leaves / as is, so /DCIM/a b.jpg becomes /DCIM/a%20b.jpg.
                image.completePath = "http://" + HomeScreenActivity.instanceTag + ":8080/" + Uri.encode(mFileName, "/")
                Log.e("cmplt url", image.completePath!!)
                image.runOnUiThread(UrlLoadRunnable(image, 1))
            }
            else -> {
                Glide.with(image).load(image.completePath!!).into((image.binding!! as ActivityPreviewImageBinding).imageView)
            }
        }

    }

}
