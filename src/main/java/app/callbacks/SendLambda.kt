package app.callbacks

import app.channel.ChannelImpl

/**
 * The on-cancel callback of a select on send: hands the element that was not sent to the
 * channel's undelivered-element handler. kind tells the merged callbacks apart.
 */
class SendLambda(
    val element: Any?,
    val channel: ChannelImpl<*>,
    val context: Any?,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(cause: Any?) {
        channel.undeliveredElement?.invoke(element)
    }
}
