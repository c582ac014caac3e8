package jobs

/** A job waiting to run. */
class PendingJob(private val work: () -> Unit) {
    companion object {
        @JvmStatic
        fun execute(job: PendingJob) = job.work()
    }
}
