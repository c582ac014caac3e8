package com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.core.server

import android.app.Service
import android.content.Intent
import android.os.Environment
import android.os.IBinder
import android.util.Log
import android.webkit.MimeTypeMap
import fi.iki.elonen.NanoHTTPD
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException

/**
 * Serves the device's files to the TV on port 8080: a path below the external storage root (the
 * cast URLs carry a leading "//") or an absolute path inside that root. GET and HEAD, with byte
 * ranges (206), as Cast, DLNA and ExoPlayer seek. One server per process, so repeated starts keep
 * it.
 */
class MyWebService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        synchronized(MyWebService::class.java) {
            if (server?.isAlive != true) {
                try {
                    server = FileServer(PORT).apply { start(NanoHTTPD.SOCKET_READ_TIMEOUT, false) }
                } catch (e: IOException) {
                    Log.e("MyWebService", "Server not started", e)
                }
            }
        }
        return START_STICKY
    }

    class FileServer(port: Int) : NanoHTTPD(port) {
        override fun serve(session: IHTTPSession): Response {
            val path = session.uri.replace(Regex("^/+"), "/")
            val root = Environment.getExternalStorageDirectory().canonicalFile
            var file = File(root, path)
            if (!file.isFile) file = File(path)
            // Only files below the storage root, which every cast URL is cut from, are served.
            if (!file.isFile || !file.canonicalPath.startsWith(root.path + File.separator)) return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not found")
            val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase())
                ?: "application/octet-stream"
            val length = file.length()
            var start = 0L
            var end = length - 1
            val range = session.headers["range"]
            val partial = range != null && range.startsWith("bytes=")
            if (partial) {
                val parts = range!!.substring(6).split("-", limit = 2)
                if (parts[0].isEmpty()) start = length - (parts[1].toLongOrNull() ?: 0)
                else {
                    start = parts[0].toLongOrNull() ?: 0
                    parts[1].toLongOrNull()?.let { end = minOf(it, length - 1) }
                }
                if (start < 0 || start > end) {
                    return newFixedLengthResponse(Response.Status.RANGE_NOT_SATISFIABLE, MIME_PLAINTEXT, "")
                        .apply { addHeader("Content-Range", "bytes */$length") }
                }
            }
            val count = end - start + 1
            // A HEAD answer carries the length but no body, which a kept-alive client would read as its next answer.
            val input = if (session.method == Method.HEAD) ByteArrayInputStream(ByteArray(0)) else FileInputStream(file).apply { skip(start) }
            val status = if (partial) Response.Status.PARTIAL_CONTENT else Response.Status.OK
            val response = newFixedLengthResponse(status, mime, input, count)
            response.addHeader("Accept-Ranges", "bytes")
            if (partial) response.addHeader("Content-Range", "bytes $start-$end/$length")
            return response
        }
    }

    companion object {
        const val PORT = 8080
        @JvmField
        var server: FileServer? = null
    }
}
