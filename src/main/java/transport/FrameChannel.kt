package transport

import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The stream of encoded frames to one browser: send() queues a frame's bytes, the HTTP response
 * reads them in order. Closing either side closes the channel.
 */
class FrameChannel(private val onClose: () -> Unit) : InputStream() {
    private val frames = LinkedBlockingQueue<ByteArray>(64)
    private var current: ByteArray? = null
    private var pos = 0
    @Volatile
    private var open = true

    fun isOpen() = open

    fun send(frame: ByteBuffer) {
        val bytes = ByteArray(frame.remaining())
        frame.get(bytes)
        // A browser that falls behind loses frames rather than holding the encoder back.
        if (open) frames.offer(bytes)
    }

    override fun read(): Int {
        val b = ByteArray(1)
        return if (read(b, 0, 1) < 0) -1 else b[0].toInt() and 0xff
    }

    override fun read(b: ByteArray, off: Int, len: Int): Int {
        while (current == null || pos >= current!!.size) {
            if (!open) return -1
            current = frames.poll(200, TimeUnit.MILLISECONDS) ?: continue
            pos = 0
        }
        val n = minOf(len, current!!.size - pos)
        System.arraycopy(current!!, pos, b, off, n)
        pos += n
        return n
    }

    @Throws(IOException::class)
    override fun close() {
        if (open) {
            open = false
            onClose()
        }
    }
}
