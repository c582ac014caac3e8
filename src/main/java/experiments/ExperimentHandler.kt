package experiments

import abt.AnalyticsException
import abt.ExperimentEvent

/** A/B Testing's view of analytics: connecting fails when analytics is missing. */
class ExperimentAnalytics(private val available: Boolean) {
    var activeExperiments: List<ExperimentEvent> = emptyList()
        private set

    fun connect() {
        if (!available) throw AnalyticsException("Analytics is not available.")
    }

    fun setActiveExperiments(experiments: List<ExperimentEvent>) {
        activeExperiments = experiments
    }
}

/** Sets the experiments of in-app messages active. */
class ExperimentHandler(val analytics: ExperimentAnalytics)
