package ssl.adapter

import javax.net.ssl.SSLSocket

/** Configures TLS protocol negotiation on the sockets it matches. */
interface SocketAdapter {
    fun matchesSocket(sslSocket: SSLSocket): Boolean
    fun isSupported(): Boolean
    fun getSelectedProtocol(sslSocket: SSLSocket): String?
    fun configureProtocols(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>)
}

/** Creates a SocketAdapter for the sockets it matches. */
interface SocketAdapterFactory {
    fun matchesSocket(sslSocket: SSLSocket): Boolean
    fun create(sslSocket: SSLSocket): SocketAdapter?
}

/** An application protocol offered during TLS negotiation. */
enum class Protocol(val id: String) { HTTP_1_1("http/1.1"), HTTP_2("h2") }
