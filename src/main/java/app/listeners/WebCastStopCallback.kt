/*
 * When the screen-capture projection stops, tells the activity's capture service to stop
 * capturing; a null captureService throws NullPointerException.
 */
package app.listeners

import android.media.projection.MediaProjection
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.WebActivity

class WebCastStopCallback(val activity: WebActivity) :
    MediaProjection.Callback() {

    override fun onStop() {
        activity.captureService!!.stopCapture()
    }
}
