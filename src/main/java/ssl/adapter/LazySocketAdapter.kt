package ssl.adapter

import javax.net.ssl.SSLSocket

/**
 * Holds one lazily created delegate; every call first resolves it under the lock, then forwards to
 * it, or does nothing if none could be created.
 */
internal class LazySocketAdapter(
    /**
     * Must attempt to create the SocketAdapter only when the delegate is not already found.
     */
    private val socketAdapterFactory: SocketAdapterFactory,
) : SocketAdapter {
    /**
     * Written only inside synchronized(this), so concurrent first calls create at most one
     * delegate.
     */
    private var delegate: SocketAdapter? = null

    override fun matchesSocket(sslSocket: SSLSocket): Boolean = socketAdapterFactory.matchesSocket(sslSocket)

    /**
     * If [socketAdapterFactory] was able to create a SocketAdapter for [sslSocket], then
     * we should configure & use its implementation for protocols.
     *
     * @return true because if the factory couldn't create a delegate adapter, the implementation
     * call will conveniently no-op
     */
    override fun isSupported(): Boolean = true

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        return synchronized(this) {
            delegate
                .run {
                    // Creates only when none is cached and the factory matches this socket;
                    // otherwise a cached delegate is reused without re-checking the match, or null
                    // skips the call.
                    if (this == null && socketAdapterFactory.matchesSocket(sslSocket)) {
                        socketAdapterFactory.create(sslSocket).also { delegate = it }
                    } else {
                        this
                    }
                }
        }?.getSelectedProtocol(sslSocket)
    }

    override fun configureProtocols(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<@JvmSuppressWildcards Protocol>,
    ) {
        // Same resolve-then-forward steps as getSelectedProtocol; either call may be first to
        // create the delegate.
        synchronized(this) {
            delegate
                .run {
                    if (this == null && socketAdapterFactory.matchesSocket(sslSocket)) {
                        socketAdapterFactory.create(sslSocket).also { delegate = it }
                    } else {
                        this
                    }
                }
        }?.configureProtocols(sslSocket, hostname, protocols)
    }
}
