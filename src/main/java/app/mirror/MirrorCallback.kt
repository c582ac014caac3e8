package app.mirror

/**
 * A screen that shows the capture state. CaptureService calls it on the main thread when a
 * browser connects to or leaves the stream.
 */
interface MirrorCallback {
    fun onClientChanged() {}
}
