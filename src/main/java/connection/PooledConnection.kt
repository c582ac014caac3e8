package connection

import java.security.cert.Certificate

/** A pooled HTTP connection and its TLS handshake (none for plain HTTP). */
class PooledConnection(val handshake: Handshake?) {
    class Handshake(private val peerCertificates: List<Certificate>) {
        fun certificates(): List<Certificate> = peerCertificates
    }
}
