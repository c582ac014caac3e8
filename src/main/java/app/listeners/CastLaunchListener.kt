/*
 * Receives the result of a ConnectSDK media launch, stores the returned session and control on the
 * VideoCastActivity, and logs failures.
 */
package app.listeners

import android.util.Log
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.command.ServiceCommandError
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.VideoCastActivity

class CastLaunchListener(private val activity: VideoCastActivity) :
    MediaPlayer.LaunchListener {

    override fun onSuccess(mediaLaunchObject: MediaPlayer.MediaLaunchObject) {
        // Later pause, play, seek and close commands reach the receiver through these two fields.
        activity.launchSession = mediaLaunchObject.launchSession
        activity.mediaControl = mediaLaunchObject.mediaControl
    }

    override fun onError(error: ServiceCommandError) {
        Log.d("App Tag", "Play media failure: $error")
    }
}
