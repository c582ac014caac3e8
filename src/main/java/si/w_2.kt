package si

/** A TLS protocol version by its Java name. */
enum class w_2(val javaName: String) {
    TLS_1_3("TLSv1.3"), TLS_1_2("TLSv1.2"), TLS_1_1("TLSv1.1"), TLS_1_0("TLSv1"), SSL_3_0("SSLv3");

    companion object {
        fun b(javaName: String): w_2 =
            values().firstOrNull { it.javaName == javaName }
                ?: throw IllegalArgumentException("Unexpected TLS version: $javaName")
    }
}
