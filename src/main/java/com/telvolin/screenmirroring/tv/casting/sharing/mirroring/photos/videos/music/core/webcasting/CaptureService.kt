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

        /**
         * /stream is the encoder's raw H.264 (Annex B), which no <video> plays: the script splits it into
         * NAL units at the start codes, groups them into access units and decodes them with WebCodecs onto
         * the canvas. Browsers give WebCodecs only to secure pages (https, localhost), so a page opened at
         * a LAN address says so.
         */
        private const val PAGE = """<!DOCTYPE html><html><head><title>Screen Mirroring</title></head>
<body style="margin:0;background:#000;color:#fff;font-family:sans-serif">
<canvas id="screen" style="display:block;margin:auto;max-width:100%;max-height:100vh"></canvas><p id="note"></p>
<script>
var canvas = document.getElementById('screen'), note = document.getElementById('note');
if (!window.VideoDecoder) {
  note.textContent = 'This browser decodes video only on secure pages (https or localhost). In Chrome, add ' +
    location.origin + ' at chrome://flags/#unsafely-treat-insecure-origin-as-secure and relaunch.';
} else {
  var units = [], slice = false, started = false, time = 0;
  var decoder = new VideoDecoder({
    output: function (frame) {
      if (canvas.width != frame.displayWidth || canvas.height != frame.displayHeight) {
        canvas.width = frame.displayWidth; canvas.height = frame.displayHeight;
      }
      canvas.getContext('2d').drawImage(frame, 0, 0); frame.close();
    },
    error: function (e) { note.textContent = e.message; }
  });
  var hex = function (b) { return ('0' + b.toString(16)).slice(-2); };
  var send = function () {
    var key = units.some(function (n) { return (n[0] & 31) == 5; });
    if (decoder.state == 'configured' && (started || key)) {
      started = true;
      var data = new Uint8Array(units.reduce(function (size, n) { return size + 4 + n.length; }, 0)), at = 0;
      units.forEach(function (n) { data.set([0, 0, 0, 1], at); data.set(n, at + 4); at += 4 + n.length; });
      decoder.decode(new EncodedVideoChunk({type: key ? 'key' : 'delta', timestamp: time, data: data}));
      time += 33333;
    }
    units = []; slice = false;
  };
  // An access unit ends where a delimiter, SEI, SPS or PPS, or a frame's first slice follows a slice.
  var nal = function (n) {
    var type = n[0] & 31, first = (type == 1 || type == 5) && (n[1] & 128);
    if (slice && (first || (type >= 6 && type <= 9))) send();
    if (type == 7 && decoder.state == 'unconfigured') {
      decoder.configure({codec: 'avc1.' + hex(n[1]) + hex(n[2]) + hex(n[3]), optimizeForLatency: true});
    }
    units.push(n);
    if (type == 1 || type == 5) slice = true;
  };
  var pending = new Uint8Array(0);
  fetch('/stream').then(function (response) {
    var reader = response.body.getReader();
    var read = function (r) {
      if (r.done) { note.textContent = 'The stream has ended.'; return; }
      var b = new Uint8Array(pending.length + r.value.length), start = -1;
      b.set(pending); b.set(r.value, pending.length);
      for (var i = 0; i + 2 < b.length; i++) {
        if (b[i] == 0 && b[i + 1] == 0 && b[i + 2] == 1) {
          if (start >= 0) { var end = i; while (end > start && b[end - 1] == 0) end--; nal(b.subarray(start, end)); }
          start = i + 3; i += 2;
        }
      }
      pending = start >= 0 ? b.subarray(start - 3) : b;
      return reader.read().then(read);
    };
    return reader.read().then(read);
  }).catch(function (e) { note.textContent = e.message; });
}
</script></body></html>"""
    }
}
