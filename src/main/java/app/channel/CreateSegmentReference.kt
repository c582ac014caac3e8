package app.channel

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference that creates the segment with the given id following the given segment
 * of the same channel.
 */
object CreateSegmentReference : FunctionReferenceImpl(
    2,
    ChannelKt::class.java,
    "createSegment",
    "createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)Lkotlinx/coroutines/channels/ChannelSegment;",
    1
), Function2<Any?, Any?, Any?> {
    override fun invoke(id: Any?, prev: Any?): Any {
        // The id arrives boxed and is widened to Long.
        val segmentId = (id as Number).toLong()
        val previous = prev as ChannelSegment
        // previous must belong to a channel; the new segment links back to it and starts with 0
        // pointers.
        val channel = previous.channel!!
        return ChannelSegment(segmentId, previous, channel, 0)
    }
}
