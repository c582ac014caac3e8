package perfmetrics

/** A named metric value. */
class MetricsEvent(val name: String, val value: Long)

/** Records metric values by name. */
class MetricsRecorder {
    val values = LinkedHashMap<String, Long>()

    fun record(name: String, value: Long) {
        values[name] = value
    }
}
