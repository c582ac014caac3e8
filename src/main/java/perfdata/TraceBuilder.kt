package perfdata

import com.google.firebase.perf.v1.TraceMetric

/** Builds a trace metric. */
class TraceBuilder(private val name: String) {
    fun build(): Any = TraceMetric(name)
}
