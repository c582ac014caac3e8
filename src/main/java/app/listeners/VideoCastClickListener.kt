/*
 * Routes every button on the video cast screen through one click listener, with the action code
 * picking the behaviour. Each branch works on the local player in VideoCastActivity and, where
 * present, on the remote mediaControl or the selected device's volume control. State such as
 * currentIndex, muted and the player's position is read from the activity. Many branches
 * dereference activity.player with !!, so the player must exist before those buttons are clicked.
 */
package app.listeners

import android.view.View
import android.widget.Toast
import analytics.Analytics
import databinding.ActivityVideoCastBinding as VideoCastBinding
import events.EventBus
import app.settings.AppSession as SharedData
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.PickCastDeviceActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.VideoCastActivity

class VideoCastClickListener(private val activity: VideoCastActivity, private val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            // Action 0 stops local playback, closes the remote media if a launch session was
            // stored, resets the event bus and leaves the screen.
            0 -> {
                activity.player?.playWhenReady = false
                activity.player?.X()
                activity.launchSession?.let {
                    PickCastDeviceActivity.selectedDevice?.getMediaPlayer()
                        ?.closeMedia(it, null)
                }
                EventBus.reset()
                activity.finish()
            }

            1 -> {
                // Action 1 goes back one video; on the first video, it instead restarts the
                // current one from position 0.
                if (activity.currentIndex == 0) {
                    activity.player!!.seekTo(0)
                } else {
                    activity.currentIndex--
                    activity.playCurrentVideo()
                    // The adapter is refreshed so the queue list shows the new current index.
                    activity.videoAdapter?.notifyDataSetChanged()
                }
            }

            2 -> {
                activity.finish()
            }

            3 -> {
                val binding = activity.binding as VideoCastBinding
                // Action 3 toggles playback. The local player's isPlaying decides the direction,
                // and the icons, label, local player and remote control are all switched the same
                // way.
                if (activity.player!!.isPlaying) {
                    binding.playCircleImage.setImageResource(R.drawable.ic_play_circle_blue)
                    binding.castPlayImage.setImageResource(R.drawable.ic_play_casting)
                    binding.playLabel.text = activity.resources.getString(R.string.play)
                    activity.player!!.playWhenReady = false
                    activity.mediaControl?.pause(null)
                } else {
                    binding.playCircleImage.setImageResource(R.drawable.ic_pause_circle_blue)
                    binding.castPlayImage.setImageResource(R.drawable.ic_pause_casting)
                    binding.playLabel.text = activity.resources.getString(R.string.pause)
                    activity.player!!.playWhenReady = true
                    activity.mediaControl?.play(null)
                }
            }

            4 -> {
                // Action 4 logs an analytics event only when currentUser is non-null, then opens
                // the queue dialog scrolled to the current video.
                if (SharedData.currentUser() != null) {
                    Analytics.logEvent(
                        activity.screenName,
                        "queue_castvideos"
                    )
                }
                activity.recyclerView?.scrollToPosition(activity.currentIndex)
                activity.videosDialog.show()
            }

            5 -> {
                val binding = activity.binding as VideoCastBinding
                // Action 5 toggles mute on both the device and the local player.
                if (activity.muted) {
                    if (PickCastDeviceActivity.selectedDevice?.getVolumeControl() != null) {
                        PickCastDeviceActivity.selectedDevice?.getVolumeControl()?.setMute(
                            false,
                            null
                        )
                    }
                    binding.muteImage.setImageResource(R.drawable.ic_unmute_casting)
                    activity.muted = false
                    // Restores the volume saved in playbackSpeed at mute time. Example: a volume
                    // of 0.7 is saved on mute, set to 0, then set back to 0.7 here.
                    activity.player?.volume = activity.playbackSpeed
                } else {
                    if (PickCastDeviceActivity.selectedDevice?.getVolumeControl() != null) {
                        PickCastDeviceActivity.selectedDevice?.getVolumeControl()?.setMute(
                            true,
                            null
                        )
                    }
                    binding.muteImage.setImageResource(R.drawable.ic_mute_casting)
                    activity.muted = true
                    // The volume must be saved before it is zeroed, or unmuting would restore 0.
                    activity.playbackSpeed = activity.player!!.volume
                    activity.player!!.volume = 0f
                }

            }

            6 -> {
                // Action 6 raises the local volume by 0.1 and copies the resulting value to the
                // device. A missing volume control or any exception shows the same toast.
                activity.player!!.volume = activity.player!!.volume + 0.1f
                try {
                    if (PickCastDeviceActivity.selectedDevice?.getVolumeControl() != null) {
                        PickCastDeviceActivity.selectedDevice?.getVolumeControl()?.setVolume(
                            activity.player!!.volume,
                            null
                        )
                    } else {
                        Toast.makeText(
                            activity,
                            activity.getString(R.string.volume_not_supported),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } catch (e: Exception) {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.volume_not_supported),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            7 -> {
                // Action 7 mirrors action 6 with a step of -0.1.
                activity.player!!.volume = activity.player!!.volume - 0.1f
                try {
                    if (PickCastDeviceActivity.selectedDevice?.getVolumeControl() != null) {
                        PickCastDeviceActivity.selectedDevice?.getVolumeControl()?.setVolume(
                            activity.player!!.volume,
                            null
                        )
                    } else {
                        Toast.makeText(
                            activity,
                            activity.getString(R.string.volume_not_supported),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } catch (e: Exception) {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.volume_not_supported),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            8 -> {
                val binding = activity.binding as VideoCastBinding
                // Action 8 repeats the play/pause toggle of action 3.
                if (activity.player!!.isPlaying) {
                    binding.playCircleImage.setImageResource(R.drawable.ic_play_circle_blue)
                    binding.castPlayImage.setImageResource(R.drawable.ic_play_casting)
                    binding.playLabel.text = activity.resources.getString(R.string.play)
                    activity.player!!.playWhenReady = false
                    activity.mediaControl?.pause(null)
                } else {
                    binding.playCircleImage.setImageResource(R.drawable.ic_pause_circle_blue)
                    binding.castPlayImage.setImageResource(R.drawable.ic_pause_casting)
                    binding.playLabel.text = activity.resources.getString(R.string.pause)
                    activity.player!!.playWhenReady = true
                    activity.mediaControl?.play(null)
                }
            }

            9 -> {
                // Actions 9 and 10 seek 10 seconds back or forward. Both targets come from the
                // local position, so 25000 ms gives 15000 ms here, and the remote seek is sent
                // before the local one.
                activity.mediaControl?.seek(activity.player!!.currentPosition - 10000, null)
                activity.player!!.seekTo(activity.player!!.currentPosition - 10000)
            }

            10 -> {
                activity.mediaControl?.seek(activity.player!!.currentPosition + 10000, null)
                activity.player!!.seekTo(activity.player!!.currentPosition + 10000)
            }

            else -> {
                // Any other action advances to the next video and wraps around. Example: with 5
                // paths and currentIndex 4, it sets the index to 0 and plays the first video.
                // videoPaths must be non-null.
                if (activity.currentIndex < activity.videoPaths!!.size - 1) {
                    activity.currentIndex++
                    activity.playCurrentVideo()
                    activity.videoAdapter?.notifyDataSetChanged()
                } else {
                    activity.currentIndex = 0
                    activity.playCurrentVideo()
                    activity.videoAdapter?.notifyDataSetChanged()
                }
            }
        }

    }
}
