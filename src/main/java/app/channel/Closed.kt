/*
 * Channel state holding an optional cause; two Closed values are equal when their causes are
 * equal, null included.
 */
package app.channel

class Closed(
    @JvmField val cause: Throwable?
) : ChannelState() {
    override fun equals(other: Any?): Boolean {
        return other is Closed && cause == other.cause
    }

    override fun hashCode(): Int {
        return cause?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Closed($cause)"
    }
}
