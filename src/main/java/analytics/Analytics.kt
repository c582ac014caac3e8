/*
 * Writes screen and event analytics to the Android log at info level under the tag Analytics.
 */
package analytics

import android.util.Log

/** Screen and event analytics, written to the log. */
object Analytics {
    @JvmStatic
    fun logEvent(screen: String?, event: String?) {
        // Null arguments print as the text "null".
        Log.i("Analytics", "$screen: $event")
    }

    /**
     * Same as logEvent.
     */
    @JvmStatic
    fun sendEvent(screen: String?, event: String?) = logEvent(screen, event)

    @JvmStatic
    fun logScreen(screen: String?, screenClass: String?) {
        Log.i("Analytics", "screen $screen ($screenClass)")
    }
}
