/*
 * Wraps a target and a type code as a three-argument function. Each call null-checks its first
 * argument and ignores it otherwise. Type 0 yields a SendLambda over a ChannelImpl target, and any
 * other type yields a FontCompletionLambda over a ChannelOwner target.
 */
package app.channel

import app.callbacks.SendLambda
import app.functions.TripleFunction
import locking.ChannelOwner
import app.settings.EnumHelpers
import font.FontCompletionLambda
import kotlin.jvm.internal.Lambda

/**
 * Three-argument lambda that builds a cancellation callback; [type] selects which one.
 */
class TripleLambda(
    val target: Any,
    val type: Int
) : Lambda<Any>(3), TripleFunction {
    fun createFunction(
        segmentId: Any?,
        cellIndex: Any?
    ): Function1<*, *> {
        return when (type) {
            // Type 0 passes the cell index, not the segment id; a target of the wrong class throws
            // ClassCastException.
            0 -> SendLambda(cellIndex, target as ChannelImpl<*>, null, 1)
            else -> FontCompletionLambda(
                4,
                target as ChannelOwner,
                segmentId
            )
        }
    }

    override fun invoke(
        state: Any?,
        segmentId: Any?,
        cellIndex: Any?
    ): Any {
        when (type) {
            0 -> {
                EnumHelpers.checkNullObject(state)
                return createFunction(segmentId, cellIndex)
            }
            else -> {
                EnumHelpers.checkNullObject(state)
                return createFunction(segmentId, cellIndex)
            }
        }
    }
}
