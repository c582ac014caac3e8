/*
 * Connects WebActivity to the capture service. On connect, it stores the service on the activity,
 * makes the activity the service's callback and refreshes the UI. On disconnect, it clears the
 * reference and refreshes again.
 */
package k2

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import app.mirror.CaptureBinder
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.WebActivity

/**
 * WebActivity's connection to CaptureService (kind 2): keeps the bound service on the screen and
 * refreshes its status.
 */
class CaptureServiceConnection(private val activity: WebActivity, private val kind: Int) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        // The binder must be a CaptureBinder, or this cast throws ClassCastException.
        val service = (binder as CaptureBinder).captureService
        activity.captureService = service
        service.callback = activity
        activity.updateUi()
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        activity.captureService = null
        activity.updateUi()
    }
}
