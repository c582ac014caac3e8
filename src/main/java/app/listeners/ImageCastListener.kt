/*
 * Receives the outcome of launching media on a connected device. On success it hands the returned
 * media control to the image cast activity. On failure it only logs the error.
 */
package app.listeners

import android.util.Log
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.command.ServiceCommandError
import com.connectsdk.service.sessions.LaunchSession
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.ImageCastActivity

class ImageCastListener(private val activity: ImageCastActivity) :
    MediaPlayer.LaunchListener {
    override fun onSuccess(`object`: MediaPlayer.MediaLaunchObject) {
        val launchSession: LaunchSession? = `object`.launchSession
        // On error this assignment never runs, so the activity keeps whatever control it held
        // before.
        activity.mediaControl = `object`.mediaControl
    }

    override fun onError(error: ServiceCommandError) {
        Log.d("App Tag", "Play media failure: $error")
    }
}
