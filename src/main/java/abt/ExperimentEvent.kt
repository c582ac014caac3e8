/*
 * Converts an experiment between a typed object and the string map that A/B Testing exchanges.
 * Every number is stored as decimal text and the start time as epoch milliseconds. fromMap runs
 * validateMap first, so a map missing a required key fails with AnalyticsException before any
 * value is parsed.
 */
package abt

import java.util.Date

/** A/B Testing could not be reached. */
class AnalyticsException(message: String) : Exception(message)

/** An experiment to set active: its ids, trigger, start time and timeouts. */
class ExperimentEvent(
    val experimentId: String,
    val variantId: String,
    val triggerEvent: String,
    val startTime: Date,
    val triggerTimeoutMillis: Long,
    val timeToLiveMillis: Long,
) {
    /**
     * linkedMapOf keeps this key order. The output holds every key that validateMap requires, so
     * it passes fromMap unchanged.
     */
    fun toMap(): MutableMap<String, String> = linkedMapOf(
        "experimentId" to experimentId,
        "variantId" to variantId,
        "triggerEvent" to triggerEvent,
        "experimentStartTime" to startTime.time.toString(),
        "triggerTimeoutMillis" to triggerTimeoutMillis.toString(),
        "timeToLiveMillis" to timeToLiveMillis.toString(),
    )

    companion object {
        // triggerEvent is not listed here, so a map without it is still valid and fromMap fills in
        // an empty string.
        private val required = listOf("experimentId", "experimentStartTime", "timeToLiveMillis", "triggerTimeoutMillis", "variantId")

        fun validateMap(map: Map<String, String>) {
            // Missing keys are reported in this list's order. For example, a map lacking variantId
            // and experimentId gives "[experimentId, variantId]".
            val missing = required.filter { it !in map }
            if (missing.isNotEmpty()) throw AnalyticsException("The following keys are missing from the experiment info map: $missing")
        }

        fun fromMap(map: Map<String, String>): ExperimentEvent {
            validateMap(map)
            // The !! operators cannot fail because validateMap has run. A non-numeric time or
            // timeout value makes toLong throw NumberFormatException instead.
            return ExperimentEvent(
                map["experimentId"]!!, map["variantId"]!!, map["triggerEvent"] ?: "",
                Date(map["experimentStartTime"]!!.toLong()), map["triggerTimeoutMillis"]!!.toLong(), map["timeToLiveMillis"]!!.toLong(),
            )
        }
    }
}
