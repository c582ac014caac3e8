package analytics

/** A client of the measurement service that can be connected. */
interface ServiceClient {
    fun isConnected(): Boolean
    fun disconnect()
}

/** A connection to the measurement service: its client and connection, and the work queued on it. */
open class OnBackInvokedRunnable {
    var client: ServiceClient? = null
    var connection: Any? = null
    val queue = ArrayDeque<Runnable>()

    fun enqueue(task: Runnable) {
        queue += task
    }
}

/** The measurement service and the executor its work runs on. */
class AnalyticsService(val executor: Any)

/** Binds a caller to the measurement service. */
class ServiceBinding(val service: AnalyticsService)

/** A step of the measurement service; kind tells the merged steps apart. */
class AnalyticsRunnable(val service: AnalyticsService, val kind: Int) : Runnable {
    override fun run() {}
}

/** Processes queued measurement work. */
open class AnalyticsWorker {
    var processed = 0
        private set

    open fun process() {
        processed++
    }
}
