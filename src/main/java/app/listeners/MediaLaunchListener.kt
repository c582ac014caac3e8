/*
 * Receives the result of a Connect SDK media launch. A failure is only written to the debug log
 * along with its error, and a success does nothing.
 */
package app.listeners

import android.util.Log
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.command.ServiceCommandError

class MediaLaunchListener : MediaPlayer.LaunchListener {
    override fun onError(error: ServiceCommandError) {
        Log.d("App Tag", "Play media failure: $error")
    }

    override fun onSuccess(`object`: MediaPlayer.MediaLaunchObject) {

    }
}
