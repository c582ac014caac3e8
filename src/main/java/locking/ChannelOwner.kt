package locking

/** A lock held by an owner; release lets the owner go. */
open class ChannelOwner {
    @JvmField
    var owner: Any? = null

    open fun release(owner: Any?) {
        check(this.owner === owner) { "This mutex is locked by ${this.owner}, but $owner is expected" }
        this.owner = null
    }
}
