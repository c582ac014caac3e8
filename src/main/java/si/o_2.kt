package si

import java.security.cert.Certificate

/** A TLS handshake record: version, suite, local certificates and, read on first use, the peer's. */
class o_2(
    val tlsVersion: w_2,
    val cipherSuite: i_2,
    val localCertificates: List<Certificate>,
    peerCertificatesFn: () -> List<Certificate>
) {
    val peerCertificates: List<Certificate> by lazy(peerCertificatesFn)
}
