package futures

import java.util.concurrent.CompletableFuture

/** Completes the future it was made for, once; later outcomes are ignored. */
class FutureCompleter(@JvmField var future: SafeFuture?) {
    @JvmField var attemptedSetting = false
    @JvmField var tag: Any? = null
    @JvmField var cancellationFuture: ResolvableFuture? = null

    /** The future a caller holds; delegate is where its outcome is set. */
    class SafeFuture(@JvmField val delegate: ResolvableFuture = ResolvableFuture())
}

/** A future whose value or failure is set from outside. */
class ResolvableFuture : CompletableFuture<Any?>() {
    fun set(value: Any?) = complete(value)
    fun setException(error: Throwable) = completeExceptionally(error)
}
