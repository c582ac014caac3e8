package com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.core.webcasting

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log
import app.mirror.CaptureBinder
import app.mirror.MirrorCallback
import app.mirror.MirrorSession
import app.settings.AppSession
import app.webcast.CompatUtils
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R
import fi.iki.elonen.NanoHTTPD
import transport.FrameChannel

/**
 * Browser mirroring: captures the screen (MirrorSession) and serves a page and the encoded frames
 * to a browser on the LAN over HTTP, on a port the system picks.
 */
class CaptureService : Service() {
    @JvmField
    val session = MirrorSession(this)
    val mirrorSession get() = session
    val state get() = session
    @JvmField
    val server = MirrorServer()
    var callback: MirrorCallback? = null

    override fun onBind(intent: Intent?): IBinder = CaptureBinder(this)

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startForegroundCompat()
        return START_NOT_STICKY
    }

    /** After the MediaProjection consent: the projection, the encoder and the HTTP server. */
    fun startCapturingMedia(resultCode: Int, data: Intent) {
        startForegroundCompat()
        server.errorMessage = null
        try {
            val manager = getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
            session.mediaProjection = manager.getMediaProjection(resultCode, data)
        } catch (e: Exception) {
            Log.e("CaptureService", "No projection", e)
        }
        server.begin(AppSession.getIpAddress(this))
        session.start()
    }

    fun stopCapture() {
        session.stop()
        session.mediaProjection?.stop()
        session.mediaProjection = null
        session.socket?.close()
        server.stop()
        stopForeground(STOP_FOREGROUND_REMOVE)
    }

    fun stop() {
        stopCapture()
        stopSelf()
    }

    override fun onDestroy() {
        stopCapture()
        super.onDestroy()
    }

    fun createNotification(): Notification {
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL, getString(R.string.server_name), NotificationManager.IMPORTANCE_LOW)
        )
        return Notification.Builder(this, CHANNEL)
            .setContentTitle(getString(R.string.mirroring_active))
            .setSmallIcon(android.R.drawable.ic_menu_share)
            .build()
    }

    private fun startForegroundCompat() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) CompatUtils.startForegroundService(this, createNotification())
        else startForeground(1, createNotification())
    }

    private fun clientChanged() = Handler(Looper.getMainLooper()).post { callback?.onClientChanged() }

    /** The page at "/" and the H.264 stream at "/stream", one browser at a time. */
    inner class MirrorServer : NanoHTTPD(0) {
        var host: String? = null
        var port = 0
        var errorMessage: String? = null
        @Volatile
        private var client: String? = null

        fun begin(address: String?) {
            host = address
            if (isAlive) return
            try {
                start(SOCKET_READ_TIMEOUT, false)
                port = listeningPort
            } catch (e: Exception) {
                errorMessage = e.message ?: e.toString()
            }
        }

        fun connectedClientName(): String? = client

        override fun serve(httpSession: IHTTPSession): Response {
            if (httpSession.uri != "/stream") {
                return newFixedLengthResponse(Response.Status.OK, "text/html", PAGE)
            }
            session.socket?.close()
            val name = httpSession.remoteIpAddress
            lateinit var channel: FrameChannel
            channel = FrameChannel {
                if (session.socket === channel) {
                    session.socket = null
                    client = null
                    clientChanged()
                }
            }
            session.socket = channel
            client = name
            clientChanged()
            return newChunkedResponse(Response.Status.OK, "video/h264", channel)
        }
    }

    companion object {
        private const val CHANNEL = "mirroring"
        private const val PAGE = "<!DOCTYPE html><html><head><title>Screen Mirroring</title></head>" +
            "<body style=\"margin:0;background:#000\"><video src=\"/stream\" autoplay muted style=\"width:100%\"></video></body></html>"
    }
}
