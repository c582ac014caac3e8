/*
 * Mirrors the screen to a browser from a foreground service. startCapturingMedia turns the consent
 * result into a MediaProjection, starts MirrorServer at the device's LAN address and starts the
 * MirrorSession. The server answers /stream with a FrameChannel, which becomes both session.socket
 * and the response body, and answers every other path with the player page. Only the newest
 * browser holds the channel, and each client change is posted to callback on the main thread.
 * stopCapture stops the session before the projection, the channel and the server; both stop() and
 * onDestroy run it.
 */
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
    /**
     * Both getters return the same session object, so all three names share one projection and one
     * socket.
     */
    val mirrorSession get() = session
    val state get() = session
    @JvmField
    val server = MirrorServer()
    /**
     * Set by whoever binds. If it is null when a posted change runs, that change goes unreported.
     */
    var callback: MirrorCallback? = null

    override fun onBind(intent: Intent?): IBinder = CaptureBinder(this)

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Going foreground on every start command keeps the notification up whichever entry runs
        // first. START_NOT_STICKY means a killed service is not restarted without a new start
        // intent.
        startForegroundCompat()
        return START_NOT_STICKY
    }

    /** After the MediaProjection consent: the projection, the encoder and the HTTP server. */
    fun startCapturingMedia(resultCode: Int, data: Intent) {
        // Recent Android versions hand out a projection only to a service already in the
        // foreground, so this call comes before getMediaProjection.
        startForegroundCompat()
        // Clears the previous attempt's error, so afterwards errorMessage describes only this
        // start.
        server.errorMessage = null
        try {
            val manager = getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
            session.mediaProjection = manager.getMediaProjection(resultCode, data)
        } catch (e: Exception) {
            Log.e("CaptureService", "No projection", e)
        }
        // begin stores the host even when the server already runs, so a changed LAN address is
        // picked up without rebinding the port.
        server.begin(AppSession.getIpAddress(this))
        session.start()
    }

    fun stopCapture() {
        // Setting mediaProjection to null after stopping it makes a repeated stopCapture skip that
        // stop, and lets the next start install a fresh projection.
        session.stop()
        session.mediaProjection?.stop()
        session.mediaProjection = null
        session.socket?.close()
        server.stop()
        // STOP_FOREGROUND_REMOVE also removes the notification; the service itself stays until
        // stopSelf runs or the system ends it.
        stopForeground(STOP_FOREGROUND_REMOVE)
    }

    fun stop() {
        stopCapture()
        // stopSelf leads to onDestroy once no client is bound, and onDestroy runs stopCapture a
        // second time.
        stopSelf()
    }

    override fun onDestroy() {
        stopCapture()
        super.onDestroy()
    }

    fun createNotification(): Notification {
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Creating a channel id that already exists adds no second channel, so each call can
        // register it again. IMPORTANCE_LOW keeps the notification silent.
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL, getString(R.string.server_name), NotificationManager.IMPORTANCE_LOW)
        )
        return Notification.Builder(this, CHANNEL)
            .setContentTitle(getString(R.string.mirroring_active))
            .setSmallIcon(android.R.drawable.ic_menu_share)
            .build()
    }

    private fun startForegroundCompat() {
        // Both branches build a fresh notification. On older versions id 1 is reused, so a
        // repeated call replaces the shown notification instead of adding one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) CompatUtils.startForegroundService(this, createNotification())
        else startForeground(1, createNotification())
    }

    /**
     * serve runs on NanoHTTPD's connection threads, so changes are posted to the main looper.
     * callback is read when the post runs, not when it is queued.
     */
    private fun clientChanged() = Handler(Looper.getMainLooper()).post { callback?.onClientChanged() }

    /** The page at "/" and the H.264 stream at "/stream", one browser at a time. */
    inner class MirrorServer : NanoHTTPD(0) {
        var host: String? = null
        /**
         * NanoHTTPD(0) lets the system choose the port, which is known only after start; port
         * stays 0 until the first successful start.
         */
        var port = 0
        var errorMessage: String? = null
        /**
         * Volatile because serve and the channel's close callback write it on server threads,
         * while connectedClientName may be called from another thread.
         */
        @Volatile
        private var client: String? = null

        fun begin(address: String?) {
            host = address
            // A running server is left alone, so its port and its connected browser survive a
            // second startCapturingMedia.
            if (isAlive) return
            try {
                start(SOCKET_READ_TIMEOUT, false)
                port = listeningPort
            } catch (e: Exception) {
                // On failure port keeps its old value, and errorMessage holds the exception's
                // message, or its toString when there is no message.
                errorMessage = e.message ?: e.toString()
            }
        }

        fun connectedClientName(): String? = client

        override fun serve(httpSession: IHTTPSession): Response {
            // Any other path, including a browser's favicon request, gets the player page.
            if (httpSession.uri != "/stream") {
                return newFixedLengthResponse(Response.Status.OK, "text/html", PAGE)
            }
            // The previous browser's channel is closed before a new one is installed, so
            // session.socket only refers to the newest request's channel.
            session.socket?.close()
            val name = httpSession.remoteIpAddress
            // lateinit lets the close lambda compare against the very channel it belongs to.
            lateinit var channel: FrameChannel
            channel = FrameChannel {
                // The identity check turns a replaced channel's late callback into a no-op, so it
                // cannot clear the newer client.
                if (session.socket === channel) {
                    session.socket = null
                    client = null
                    clientChanged()
                }
            }
            session.socket = channel
            client = name
            clientChanged()
            // A chunked response needs no length, so the stream runs until the channel ends; the
            // page reads it with fetch as raw bytes.
            return newChunkedResponse(Response.Status.OK, "video/h264", channel)
        }
    }

    /**
     * In the page script, each fragment lasts the gap since the previous one in 90 kHz ticks,
     * capped at 1/30 s: a 50 ms gap gives 3000 ticks, a 10 ms gap 900. The codec string is SPS
     * bytes 1 to 3 in hex, so 42 c0 1f gives avc1.42c01f. Playback jumps to 0.1 s before the
     * buffered end once it lags by more than 0.5 s. Once more than 20 s of buffer lies behind the
     * playhead, all but the last 10 s of it is removed.
     */
    companion object {
        private const val CHANNEL = "mirroring"

        /**
         * /stream is the encoder's raw H.264 (Annex B), which no <video> plays: the script splits it into
         * NAL units at the start codes and access units, wraps them as fragmented MP4 (an init segment from
         * the SPS and PPS, then one fragment per frame) and plays that through Media Source Extensions, which
         * browsers give plain http pages at a LAN address too.
         */
        private const val PAGE = """<!DOCTYPE html><html><head><title>Screen Mirroring</title></head>
<body style="margin:0;background:#000;color:#fff;font-family:sans-serif">
<video id="screen" autoplay muted playsinline style="display:block;margin:auto;max-width:100%;max-height:100vh"></video>
<p id="note" style="margin:0"></p>
<script>
const video = document.getElementById('screen'), note = document.getElementById('note');
const source = new MediaSource(), queue = [], params = [];
let buffer = null, current = '', units = [], slice = false, time = 0, sequence = 1, last = 0;

// ISO BMFF boxes: a box is its size, its four-letter type and its parts (byte arrays).
const ascii = s => [...s].map(c => c.charCodeAt(0));
const u16 = n => [n >> 8 & 255, n & 255];
const u32 = n => [n >>> 24, n >> 16 & 255, n >> 8 & 255, n & 255];
const zeros = n => new Uint8Array(n);
const concat = parts => {
  const out = new Uint8Array(parts.reduce((size, p) => size + p.length, 0));
  parts.reduce((at, p) => { out.set(p, at); return at + p.length; }, 0);
  return out;
};
const box = (type, ...parts) => concat([u32(parts.reduce((size, p) => size + p.length, 8)), ascii(type), ...parts]);
const full = (type, versionAndFlags, ...parts) => box(type, u32(versionAndFlags), ...parts);
const matrix = [0, 1, 0, 0, ...zeros(12), 0, 1, 0, 0, ...zeros(12), 64, 0, 0, 0];

// The picture size from the SPS (H.264 7.3.2.1.1): coded macroblocks less the cropping.
const pictureSize = sps => {
  const b = sps.filter((x, i) => !(x == 3 && sps[i - 1] == 0 && sps[i - 2] == 0));
  let pos = 32, chroma = 1;
  const bit = () => { const v = b[pos >> 3] >> (7 - pos % 8) & 1; pos++; return v; };
  const bits = n => { let v = 0; while (n--) v = v * 2 + bit(); return v; };
  const ue = () => { let zeroes = 0; while (!bit()) zeroes++; return (1 << zeroes) - 1 + bits(zeroes); };
  const se = () => { const k = ue(); return k & 1 ? (k + 1) / 2 : -k / 2; };
  ue();
  if ([100, 110, 122, 244, 44, 83, 86, 118, 128, 138, 139, 134, 135].includes(b[1])) {
    chroma = ue();
    if (chroma == 3 && bit()) chroma = 0; // separate colour planes crop as monochrome
    ue(); ue(); bit();
    if (bit()) for (let i = 0; i < (chroma == 3 ? 12 : 8); i++) if (bit()) { // scaling lists
      for (let j = 0, last = 8, next = 8; j < (i < 6 ? 16 : 64); j++) { if (next) next = (last + se() + 256) % 256; last = next || last; }
    }
  }
  ue();
  const order = ue();
  if (order == 0) ue();
  if (order == 1) { bit(); se(); se(); for (let n = ue(); n > 0; n--) se(); }
  ue(); bit();
  const width = ue() + 1, height = ue() + 1, frames = bit();
  if (!frames) bit();
  bit();
  const crop = bit() ? [ue(), ue(), ue(), ue()] : [0, 0, 0, 0];
  const unitX = chroma == 1 || chroma == 2 ? 2 : 1, unitY = (chroma == 1 ? 2 : 1) * (2 - frames);
  return [width * 16 - (crop[0] + crop[1]) * unitX, (2 - frames) * height * 16 - (crop[2] + crop[3]) * unitY];
};

// The init segment: one video track at 90 kHz whose avcC holds the SPS and PPS.
const init = (sps, pps) => {
  const [width, height] = pictureSize(sps);
  const avcC = box('avcC', [1, sps[1], sps[2], sps[3], 255, 225], u16(sps.length), sps, [1], u16(pps.length), pps);
  const avc1 = box('avc1', zeros(6), u16(1), zeros(16), u16(width), u16(height), u32(0x480000), u32(0x480000),
    zeros(4), u16(1), zeros(32), u16(24), u16(0xffff), avcC);
  const stbl = box('stbl', full('stsd', 0, u32(1), avc1), full('stts', 0, u32(0)), full('stsc', 0, u32(0)),
    full('stsz', 0, u32(0), u32(0)), full('stco', 0, u32(0)));
  const minf = box('minf', full('vmhd', 1, zeros(8)), box('dinf', full('dref', 0, u32(1), full('url ', 1))), stbl);
  const mdia = box('mdia', full('mdhd', 0, zeros(8), u32(90000), u32(0), u16(0x55c4), u16(0)),
    full('hdlr', 0, zeros(4), ascii('vide'), zeros(13)), minf);
  const tkhd = full('tkhd', 3, zeros(8), u32(1), zeros(24), matrix, u32(width << 16), u32(height << 16));
  const mvhd = full('mvhd', 0, zeros(8), u32(1000), u32(0), u32(0x10000), u16(0x100), zeros(10), matrix, zeros(24), u32(2));
  const mvex = box('mvex', full('trex', 0, u32(1), u32(1), zeros(12)));
  return concat([box('ftyp', ascii('isom'), u32(0), ascii('isomavc1')), box('moov', mvhd, box('trak', tkhd, mdia), mvex)]);
};

// One access unit as a fragment: its NAL units length-prefixed in mdat, lasting until the next
// arrived but at most 1/30 s, so the playback keeps up with the screen and waits out a still one.
const fragment = (nals, key) => {
  const now = performance.now(), duration = Math.round(Math.min(Math.max(now - last, 1), 1000 / 30) * 90);
  const data = box('mdat', ...nals.flatMap(n => [u32(n.length), n]));
  const moof = offset => box('moof', full('mfhd', 0, u32(sequence)), box('traf', full('tfhd', 0x20000, u32(1)),
    full('tfdt', 0x1000000, u32(time / 2 ** 32), u32(time)),
    full('trun', 0x701, u32(1), u32(offset), u32(duration), u32(data.length - 8), u32(key ? 0x2000000 : 0x1010000))));
  const out = concat([moof(moof(0).length + 8), data]);
  last = now; sequence++; time += duration;
  return out;
};

// Appends one at a time; keeps the playback near the newest frame and the buffer short.
const pump = () => {
  if (!buffer || buffer.updating) return;
  const range = video.buffered, end = range.length ? range.end(range.length - 1) : 0;
  if (range.length && video.currentTime - range.start(0) > 20) return buffer.remove(0, video.currentTime - 10);
  if (end - video.currentTime > 0.5) video.currentTime = end - 0.1;
  if (queue.length) buffer.appendBuffer(queue.shift());
};

// An access unit goes out whole once the next begins (or after a pause). Playing starts at a key frame
// after SPS and PPS; a key frame after other ones (a turned screen) brings a new init segment first.
const frame = () => {
  const key = units.some(n => (n[0] & 31) == 5);
  const id = key && params[7] && params[8] ? params[7] + '/' + params[8] : current; // the parameter sets as text
  if (id != current) {
    const hex = b => ('0' + b.toString(16)).slice(-2);
    if (!buffer) {
      buffer = source.addSourceBuffer('video/mp4; codecs="avc1.' + hex(params[7][1]) + hex(params[7][2]) + hex(params[7][3]) + '"');
      buffer.addEventListener('updateend', pump);
    }
    queue.push(init(params[7], params[8]));
    current = id;
  }
  if (current) { queue.push(fragment(units, key)); pump(); }
  units = []; slice = false;
};

// An access unit ends where a delimiter, SEI, SPS or PPS, or a frame's first slice follows a slice.
const nal = n => {
  const type = n[0] & 31;
  if (slice && ((type == 1 || type == 5) && n[1] & 128 || type >= 6 && type <= 9)) frame();
  if (type == 7 || type == 8) params[type] = n;
  else if (type != 9) units.push(n);
  if (type == 1 || type == 5) slice = true;
};

// Reads /stream and splits it into NAL units at the start codes.
source.addEventListener('sourceopen', () => {
  let pending = new Uint8Array(0), idle = 0;
  fetch('/stream').then(response => {
    const reader = response.body.getReader();
    const read = r => {
      clearTimeout(idle);
      if (r.done) { note.textContent = 'The stream has ended.'; return; }
      const b = concat([pending, r.value]);
      let start = -1;
      for (let i = 0; i + 2 < b.length; i++) {
        if (b[i] == 0 && b[i + 1] == 0 && b[i + 2] == 1) {
          if (start >= 0) { let end = i; while (end > start && b[end - 1] == 0) end--; nal(b.subarray(start, end)); }
          start = i + 3; i += 2;
        }
      }
      pending = start >= 0 ? b.subarray(start - 3) : b;
      // Frames come whole: after a pause the last NAL unit is complete, and so is its frame (a still screen).
      idle = setTimeout(() => { if (start >= 0 && pending.length > 3) nal(pending.subarray(3)); if (slice) frame(); pending = b.subarray(0, 0); }, 100);
      return reader.read().then(read);
    };
    return reader.read().then(read);
  }).catch(e => { note.textContent = e.message; });
});
video.src = URL.createObjectURL(source);
</script></body></html>"""
    }
}
