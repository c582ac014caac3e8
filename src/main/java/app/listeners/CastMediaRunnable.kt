/*
 * Casts a local video file and plays it locally at the same time, in two phases. Action 0 turns
 * the activity's current file path into an HTTP stream URL, then re-posts itself with action 1 to
 * the UI thread. Any other action sends that URL to the selected cast device and loads the same
 * URL into the activity's local player. The phases share state only through the activity's
 * currentPath and streamUrl fields, so phase 0 must run first.
 */
package app.listeners

import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.Log
import android.widget.Toast
import databinding.ActivityVideoCastBinding as VideoCastBinding
import com.connectsdk.core.MediaInfo
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.HomeScreenActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.PickCastDeviceActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.VideoCastActivity
import java.io.File

class CastMediaRunnable(private val activity: VideoCastActivity, private val action: Int) :
    Runnable {

    override fun run() {
        when (action) {
            0 -> {
                // Drops the external storage root so that only the relative path is served. It
                // assumes currentPath starts with that root; a shorter path throws
                // StringIndexOutOfBoundsException.
                val urlTemp = activity.currentPath!!.substring(
                    Environment.getExternalStorageDirectory().path.length
                )
                activity.streamUrl = "http://" + HomeScreenActivity.instanceTag + ":8080" + "/" + Uri.encode(urlTemp, "/")

                Log.e("cmplt url", activity.streamUrl!!)
                // The second phase touches views and the player, so it is handed to the UI thread.
                activity.runOnUiThread(CastMediaRunnable(activity, 1))
            }

            else -> {
                val mediaFile = File(activity.currentPath!!)
                val mediaInfo = MediaInfo.Builder(activity.streamUrl!!, "video/mp4")
                    .setTitle(mediaFile.name)
                    .setDescription(mediaFile.name)
                    .build()
                val launchListener = CastLaunchListener(activity)
                // Safe calls skip the launch when no device is selected. Only a
                // NullPointerException thrown inside the call is turned into a toast.
                try {
                    PickCastDeviceActivity.selectedDevice?.getMediaPlayer()
                        ?.playMedia(mediaInfo, false, launchListener)
                } catch (e: NullPointerException) {
                    Toast.makeText(
                        activity, activity.resources.getString(R.string.an_error_occurred),
                        Toast.LENGTH_SHORT
                    ).show()
                }


                val videoUrl = Uri.parse(activity.streamUrl)
                var currentVersion: String? = "?"

                try {
                    val pInfo = activity.packageManager.getPackageInfo(activity.packageName, 0)
                    // versionName may be null, in which case the user agent contains "null".
                    currentVersion = pInfo.versionName
                } catch (_: PackageManager.NameNotFoundException) {
                }

                val release = Build.VERSION.RELEASE
                val userAgent = StringBuilder(49 + currentVersion.toString().length + release.length)
                    .append("YourAppName/").append(currentVersion)
                    .append(" (Linux;Android ").append(release)
                    .append(") ExoPlayerLib/2.15.0")
                    .toString()

                val dataSourceFactory = DefaultDataSourceFactory(activity, userAgent)

                val extractorsFactory = DefaultExtractorsFactory()


                val progressiveMediaSource =
                    ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                        .createMediaSource(
                            MediaItem.Builder().setUri(videoUrl).build()
                        )

                // The stream is also loaded locally, so the on-screen player follows the same
                // source as the cast device. With no player, this step is skipped.
                if (activity.player != null) {
                    activity.player!!.setMediaSource(progressiveMediaSource)
                    activity.player!!.prepare()
                }
                activity.player?.playWhenReady = true
                (activity.binding as VideoCastBinding).playCircleImage.setImageResource(R.drawable.ic_pause_circle_blue)
                // Schedules the activity's updateRunnable on its handler one second later.
                activity.handler.postDelayed(activity.updateRunnable, 1000)
            }
        }
    }
}
