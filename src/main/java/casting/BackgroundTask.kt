/*
 * Runs one of several unrelated jobs on a target object, chosen by the integer case id, so a
 * single Runnable type can be posted for many different actions. The target is cast to the type
 * that its case expects only when run is called, so the caller must pair each id with a matching
 * target. Some cases do the work directly, such as stopping a recorder or showing a dialog, while
 * others hand off to another worker or queue a follow-up task.
 */
package casting

import analytics.AnalyticsRunnable
import analytics.AnalyticsWorker
import analytics.OnBackInvokedRunnable
import analytics.ServiceBinding
import android.content.SharedPreferences
import android.util.Log
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.f_2
import com.connectsdk.device.ConnectableDevice
import com.google.firebase.messaging.f0_2
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.PickCastDeviceActivity
import com.vungle.ads.internal.util.h_2
import dialogs.DialogButtonListener
import app.listeners.WifiSettingsClickListener
import java.util.ArrayDeque
import jobs.PendingJob
import prefs.PreferencesQueue
import recording.ScreenRecorder

/**
 * Nothing is checked at construction; a target of the wrong type for its id fails with
 * ClassCastException only when run executes.
 */
class BackgroundTask(
    val target: Any,
    val caseId: Int
) : Runnable {
    override fun run() {
        when (caseId) {
            0 -> {
                (target as AdsManager).setActive(false)
            }

            1 -> {
                val d = (target as PreferencesQueue)
                // Locking on the deque keeps other writers from changing it while it is being
                // joined and saved.
                synchronized(d.items as ArrayDeque<*>) {
                    val edit = (d.preferences as SharedPreferences).edit()
                    val key = d.key as String
                    // Each element is followed by the separator, so the stored string ends with
                    // one: items "a" and "b" with separator "," give "a,b,".
                    val sb = StringBuilder()
                    for (element in d.items as ArrayDeque<String>) {
                        sb.append(element)
                        sb.append(d.separator as String)
                    }
                    // commit writes synchronously and blocks this thread until the preferences are
                    // on disk, unlike apply.
                    edit.putString(key, sb.toString()).commit()
                }
            }

            2 -> {
                val d = (target as f0_2)
                Log.w(
                    "FirebaseMessaging", "Service took too long to process intent: "
                            + d.a.action + " finishing."
                )
                // Completes the pending result with null after logging the timeout, so whatever
                // waits on it stops waiting.
                d.b.trySetResult(null)
            }

            3 -> {
                val d = (target as ScreenRecorder)
                val tag = d.logTag
                // A failure in stop is logged and reset and release still run. A failure in reset
                // or release is logged and skips the remaining steps, so mediaRecorder may stay
                // non-null.
                try {
                    f_2.e("${tag}try to stop media recorder...")
                    try {
                        d.mediaRecorder?.stop()
                    } catch (exception: RuntimeException) {
                        f_2.b(exception)
                    }
                    f_2.e("${tag}stop done...")
                    d.mediaRecorder?.reset()
                    f_2.e("${tag}reset done...")
                    d.mediaRecorder?.release()
                    f_2.e("${tag}release done...")
                    // Clearing the field after release marks the recorder as gone, so a later run
                    // of this case skips every step through the safe calls.
                    d.mediaRecorder = null
                    f_2.e("${tag}all things done...")
                } catch (exception: Exception) {
                    f_2.b(exception)
                }
            }

            4 -> {
                (target as Function0<*>).invoke()
            }

            5 -> {
                val d = (target as PickCastDeviceActivity)
                val selectedDevice: ConnectableDevice? = PickCastDeviceActivity.selectedDevice
                // The dialog appears only when there is no Wi-Fi connection; otherwise this case
                // does nothing.
                if (d.noWifiConnection) {
                    val builder = AlertDialog.Builder(d)

                    builder.setTitle(R.string.no_wifi_title)
                        .setMessage(d.getString(R.string.casting_requires_wifi))
                        .setPositiveButton(
                            R.string.yes,
                            WifiSettingsClickListener(d, 0)
                        )
                        .setNegativeButton(R.string.no, DialogButtonListener(2))
                        .create()
                        .show()
                }
            }

            6 -> {
                PendingJob.execute(target as PendingJob)
            }

            7 -> {
                h_2.a(target as h_2)
            }

            8 -> {
                val d = (target as OnBackInvokedRunnable)
                val client = d.client
                // Disconnects only a client that is present and connected, but clears the
                // connection in every case.
                if (client != null && client.isConnected()) {
                    d.client!!.disconnect()
                }
                d.connection = null
            }

            9 -> {
                val d = (target as AnalyticsWorker)
                d.process()
            }

            else -> {
                // Every id above 9, and any negative id, lands here and queues a follow-up
                // runnable with id 14 on the service's executor.
                val service = (target as ServiceBinding).service
                val executor = service.executor
                val task =
                    AnalyticsRunnable(service, 14)
                (executor as OnBackInvokedRunnable).enqueue(task)
            }
        }
    }

}
