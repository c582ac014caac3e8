/*
 * Lists the device's videos, plays the chosen one in a local player and casts it to a TV as an
 * HTTP stream from the app's own web service. onCreate reads video paths from MediaStore, puts
 * them in an adapter shown inside a dialog, builds the player, wires the controls and then calls
 * playCurrentVideo. playCurrentVideo turns the path at currentIndex into streamUrl and posts a
 * delayed CastMediaRunnable that uses it. The ProgressCallback methods onProgress and onComplete
 * keep currentIndex in step as entries are removed or picked. All of these share videoPaths,
 * currentIndex, streamUrl and the host stored in HomeScreenActivity.instanceTag.
 */
package com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities

import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ads.AdLoaderHelper
import ui.VideosAdapter as VideoAdapter
import analytics.Analytics
import base.BaseActivity
import app.billing.ProgressCallback

import com.bumptech.glide.d_2
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.sessions.LaunchSession
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.core.server.MyWebService

import seekbars.OpacitySeekBarListener

import databinding.ActivityVideoCastBinding

import dialogs.AdsDialog

import events.EventBus as EventRegistry

import java.text.DateFormat

import app.listeners.CastMediaRunnable
import app.listeners.VideoCastClickListener
import app.listeners.VideoCastPageListener

import player.VideoPlayer
import player.VideoPlayerBuilder

import runnables.ActivityRunnable

import app.settings.AppSession

class VideoCastActivity : BaseActivity<ActivityVideoCastBinding>(), ProgressCallback {
    var player: VideoPlayer?= null
    /**
     * Built by playCurrentVideo from the host, port 8080 and the encoded path, and read by the
     * cast runnable.
     */
    var streamUrl: String? = null
    /**
     * Absolute file paths, newest first, in the same order as the adapter rows, so an index here
     * is also a row position.
     */
    var videoPaths: ArrayList<String>? = null
    lateinit var videosDialog: AdsDialog
    var videoAdapter: VideoAdapter? = null
    val screenName = "CastVideos_Screen"
    var currentIndex = 0
    var recyclerView: RecyclerView?= null
    var currentPath: String ?= null
    val handler = Handler(Looper.getMainLooper())
    val updateRunnable = ActivityRunnable(this,29)
    var mediaControl: MediaControl? = null
    var launchSession: LaunchSession? = null
    var startTime: Long = 0
    var dateFormat: DateFormat? = null
    var muted = false
    var playbackSpeed = 0f

    companion object {
        const val INITIAL_INDEX = 0
    }

    override fun inflateBinding(): ActivityVideoCastBinding {
        return ActivityVideoCastBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (AppSession.getDevice() != null) {
            Analytics.logScreen(screenName,screenName)
        }
        AdLoaderHelper(this, this).loadBanner(
            binding.rlBannerAd,
            binding.shimmerFrameLayout.shimmerLayout,
            false
        )
        EventRegistry.register(this)
        // Stores the host in a shared static field that playCurrentVideo later puts into
        // streamUrl. An address containing "0.0.0", or none at all, only shows a toast and does
        // not stop the screen from loading.
        HomeScreenActivity.instanceTag = AppSession.getIpAddress(applicationContext)
        if (HomeScreenActivity.instanceTag != null) {
            if (HomeScreenActivity.instanceTag!!.contains("0.0.0")) {
                Toast.makeText(
                    applicationContext,
                    resources.getString(R.string.connect_to_wifi_or_hotspot),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            Toast.makeText(
                applicationContext,
                resources.getString(R.string.connect_to_wifi_or_hotspot),
                Toast.LENGTH_SHORT
            ).show()
        }

        // Starts the service that serves the files which streamUrl points to.
        val serviceIntent = Intent(this, MyWebService::class.java)
        startService(serviceIntent)

        videosDialog = AdsDialog(this)
        val paths = ArrayList<String>()
        val videoUri: Uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        val projection =
            arrayOf(
                MediaStore.MediaColumns.DATA,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA
            )
        // A null selection returns every video, and DATE_TAKEN DESC puts the newest first.
        val cursor: Cursor? = applicationContext.contentResolver.query(
            videoUri, projection, null, null,
            MediaStore.Video.Media.DATE_TAKEN + " DESC"
        )
        val columnIndexData = cursor!!.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)
        while (cursor.moveToNext()) {
            val videoUrl = cursor.getString(columnIndexData)
            paths.add(videoUrl)
        }
        cursor.close()
        videoPaths = paths
        videoAdapter = VideoAdapter(videoPaths!!, this,this)

        videosDialog.setContentView(R.layout.dialog_videos)

        recyclerView = videosDialog.findViewById<RecyclerView>(R.id.rvVideos)!!
        recyclerView?.layoutManager = LinearLayoutManager(this)
        recyclerView?.adapter = videoAdapter

        // The starting video comes from the launching intent and defaults to 0.
        currentIndex = intent.getIntExtra("currentVideoPosition", INITIAL_INDEX)
        // The builder may only produce one player
        val playerBuilder = VideoPlayerBuilder(this)
        d_2.v(!playerBuilder.buildCalled)
        playerBuilder.buildCalled = true
        player = VideoPlayer(playerBuilder)
        binding.playerView?.player = player

        // Every control shares one listener class, and the integer passed to it selects which
        // action runs.
        binding.llStop.setOnClickListener(VideoCastClickListener(this,0))
        binding.llPlay.setOnClickListener(VideoCastClickListener(this,3))
        binding.llQueue.setOnClickListener(VideoCastClickListener(this,4))
        binding.llMute.setOnClickListener(VideoCastClickListener(this,5))
        binding.imgVolumeUp.setOnClickListener(VideoCastClickListener(this,6))
        binding.imgVolumeDown.setOnClickListener(VideoCastClickListener(this,7))
        binding.imgPlayPause.setOnClickListener(VideoCastClickListener(this,8))
        binding.imgFastBackward.setOnClickListener(VideoCastClickListener(this,9))
        binding.imgFastForward.setOnClickListener(VideoCastClickListener(this,10))
        binding.imgNext.setOnClickListener(VideoCastClickListener(this,11))
        binding.imgPrevious.setOnClickListener(VideoCastClickListener(this,1))
        binding.seekBar.setOnSeekBarChangeListener(OpacitySeekBarListener(this,1))
        // Listens for the local player's playback events through the page listener.
        player!!.playerImpl.addListener(VideoCastPageListener(this))
        binding.imgBack.setOnClickListener(VideoCastClickListener(this,2))
        playCurrentVideo()
    }

    fun playCurrentVideo() {
        // If the list is null or the index is out of range, this returns before the assignment, so
        // currentPath keeps its old value and nothing is cast.
        currentPath = videoPaths?.getOrNull(currentIndex) ?: return
        // Removes the external storage root from the path, so "/storage/emulated/0/Movies/my
        // clip.mp4" becomes "/Movies/my clip.mp4".
        val subdirectory = currentPath!!.substring(Environment.getExternalStorageDirectory().path.length)
        streamUrl = "http://" + HomeScreenActivity.instanceTag + ":" + 8080 + "/" + Uri.encode(subdirectory, "/")
        // Runs on the calling thread's looper, so this must be called from a thread that has one,
        // such as the main thread.
        Handler(Looper.myLooper()!!).postDelayed(CastMediaRunnable(this,0), 500)
    }

    /**
     * Removes the entry at position and moves currentIndex so it still points at the same video.
     */
    override fun onProgress(position: Int) {
        if (position<videoPaths?.size!!) {
            videoPaths?.removeAt(position)
        }
        videoAdapter?.notifyItemRemoved(position)
        // If the removed entry was the one playing, the next video moves into its index. With 5
        // videos and currentIndex 4, removing 4 leaves 4 videos, so the index wraps to 0.
        if (position==currentIndex) {
            if (currentIndex<videoPaths!!.size) {
                playCurrentVideo()
                videoAdapter?.notifyDataSetChanged()
            } else {
                currentIndex = INITIAL_INDEX
                playCurrentVideo()
                videoAdapter?.notifyDataSetChanged()
            }
        } else if (position<currentIndex) {
            currentIndex--
        }
    }

    /**
     * Makes the chosen position the current video and starts casting it at once.
     */
    override fun onComplete(position: Int) {
        currentIndex = position
        playCurrentVideo()
        videoAdapter?.notifyDataSetChanged()
    }

    /**
     * Pauses both the local player and the TV session, if one exists.
     */
    override fun onPause() {
        player?.playWhenReady = false
        mediaControl?.pause(null)
        super.onPause()
    }

    /**
     * Frees the player's resources, since it is built once per activity in onCreate.
     */
    override fun onDestroy() {
        player?.release()
        super.onDestroy()
    }
}
