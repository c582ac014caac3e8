/*
 * One function object whose integer id selects its behavior: ids 0 and 1 serve typeface
 * resolution, and any other id forwards its argument to onComplete as a nullable Throwable.
 * onComplete then acts by id: with 2 it moves a finished Deferred's outcome into a
 * FutureCompleter, with 3 it removes a pending runnable from a handler, and otherwise it passes
 * the held value to a channel owner's release. The two constructor values are untyped and are cast
 * only when used, so each id needs matching objects.
 */
package font

import android.support.v4.media.session.n_2
import caching.ResultCache
import dispatch.HandlerDispatcher
import futures.FutureCompleter
import app.settings.EnumHelpers
import kotlin.coroutines.cancellation.CancellationException
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import locking.ChannelOwner
import monitor.LockObject

class FontCompletionLambda(
    val completeCompletable: Int,
    val listenableFuture: Any?,
    val completable: Any?
) : Lambda<Any>(1), Function1<Any?, Any> {

    /**
     * The id chosen at construction picks the branch; for ids 0 and 1 this never returns normally.
     */
    override fun invoke(p1: Any?): Any {
        when (completeCompletable) {
            0 -> {
                p1 as Function1<*, *>
                listenableFuture as PlatformFontResolver
                EnumHelpers.safeParseMethod(completable as String?)
                // no typeface request is available here, so resolving always fails
                throw NullPointerException()
            }

            1 -> {
                val finalResult = p1 as TypefaceResult
                val typefaceRequestCache = listenableFuture as n_2
                val lock = typefaceRequestCache.d as LockObject
                EnumHelpers.safeParseMethod(completable as String?)
                // Work on the request cache happens while holding the cache's own lock object.
                synchronized(lock) {
                    finalResult as ResolvedTypefaceResult
                    typefaceRequestCache.e as ResultCache
                    throw NullPointerException()
                }
            }

            else -> {
                // For ids 2 and up, the argument is read as the completion cause, with null
                // meaning success, and Unit is returned as the function result.
                onComplete(p1 as Throwable?)
                return Unit
            }
        }
    }

    /**
     * For id 2, a null e means the Deferred finished normally. getCompleted throws if it has not
     * completed, so this must run only after completion.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun onComplete(e: Throwable?) {
        when (completeCompletable) {
            2 -> {
                val completer = (listenableFuture as FutureCompleter)
                var complete = false
                if (e != null) {
                    // The flag is set before any attempt, even when no future is attached.
                    completer.attemptedSetting = true
                    val future = completer.future
                    if (e is CancellationException) {
                        if (future != null) {
                            // A cancellation is passed on as cancel(true), while any other error
                            // goes through setException.
                            complete = future.delegate.cancel(true)
                        }
                        if (complete) {
                            // The references are cleared only when the future accepted the
                            // outcome. If it was already finished, for example cancelled earlier,
                            // cancel returns false and the fields stay set.
                            completer.tag = null
                            completer.future = null
                            completer.cancellationFuture = null
                        }
                    } else {
                        complete = false
                        if (future != null) {
                            complete = future.delegate.setException(e)
                        }
                        if (complete) {
                            completer.tag = null
                            completer.future = null
                            completer.cancellationFuture = null
                        }
                    }
                } else {
                    val o = (completable as Deferred<*>).getCompleted()
                    completer.attemptedSetting = true
                    val future = completer.future
                    complete = false
                    if (future != null) {
                        // The same rule applies to success: the fields are cleared only if set(o)
                        // returns true.
                        complete = future.delegate.set(o)
                    }
                    if (complete) {
                        completer.tag = null
                        completer.future = null
                        completer.cancellationFuture = null
                    }
                }
            }

            3 -> {
                val d = (listenableFuture as HandlerDispatcher)
                // Removing the callback stops it only if it is still queued; one that has already
                // run is unaffected.
                d.handler.removeCallbacks(completable as Runnable)
            }

            else -> {
                (listenableFuture as ChannelOwner).release(completable)
            }
        }
    }

}
