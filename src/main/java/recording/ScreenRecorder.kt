package recording

import android.media.MediaRecorder

/** Records the screen with a MediaRecorder; logTag prefixes its log lines. */
class ScreenRecorder(val logTag: String) {
    var mediaRecorder: MediaRecorder? = null
}
