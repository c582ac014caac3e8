/*
 * Parses key and value pairs from an XML resource into defaults. activate copies those defaults
 * into the active map, and each getter reads active first, then defaults, then falls back to a
 * type default.
 */
package config

import android.content.res.XmlResourceParser
import app.settings.AppPreferences
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import executors.ImmediateExecutor
import java.util.concurrent.Executor

/**
 * Firebase Remote Config: a fetch completes with no server values, so the defaults read from the
 * XML resource are what activate() makes active.
 */
class RemoteConfigHelper {
    val executor: Executor = ImmediateExecutor.INSTANCE
    val fetchHandler = FetchHandler()
    /**
     * 43200 seconds is 12 hours.
     */
    var minimumFetchIntervalSeconds = 43200L
    private val defaults = HashMap<String, String>()
    private val active = HashMap<String, String>()

    inner class FetchHandler {
        fun fetch(minimumFetchIntervalSeconds: Long): Task<ConfigSnapshot> =
            Tasks.forResult(ConfigSnapshot(emptyMap()))
    }

    /** Reads the <entry><key/><value/></entry> pairs of an XML defaults resource. */
    fun setDefaults(xmlResId: Int) {
        // Throws if AppPreferences.context is still null, so defaults can only be loaded after it
        // is assigned.
        val parser: XmlResourceParser = AppPreferences.context!!.resources.getXml(xmlResId)
        var key: String? = null
        var tag: String? = null
        try {
            while (parser.next() != XmlResourceParser.END_DOCUMENT) {
                when (parser.eventType) {
                    XmlResourceParser.START_TAG -> tag = parser.name
                    // For <key>a</key><value> 5 </value>, key becomes "a" and defaults["a"]
                    // becomes "5"; text under a value tag with no key yet is dropped.
                    XmlResourceParser.TEXT -> if (tag == "key") key = parser.text.trim()
                        else if (tag == "value" && key != null) defaults[key] = parser.text.trim()
                    // Resetting the tag keeps any text between elements from being taken as a key
                    // or a value.
                    XmlResourceParser.END_TAG -> tag = null
                }
            }
        } finally {
            parser.close()
        }
    }

    fun activate(): Task<Boolean> {
        // Clearing first drops keys that are no longer in defaults; the task always completes with
        // true.
        active.clear()
        active.putAll(defaults)
        return Tasks.forResult(true)
    }

    private fun value(key: String) = active[key] ?: defaults[key]

    fun getString(key: String): String = value(key) ?: ""

    /**
     * The match ignores case: "TRUE" or "1" give true, while "false", any other text or a missing
     * key give false.
     */
    fun getBoolean(key: String): Boolean = value(key)?.lowercase() in setOf("true", "1", "yes", "on")

    /**
     * "12" gives 12; "12abc" or a missing key give 0.
     */
    fun getLong(key: String): Long = value(key)?.toLongOrNull() ?: 0L
}
