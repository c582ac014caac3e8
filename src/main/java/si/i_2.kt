package si

/** A TLS cipher suite by its Java name. */
class i_2 private constructor(val javaName: String) {
    override fun toString(): String = javaName

    companion object b {
        private val known = HashMap<String, i_2>()

        /** The suite with the name, made once and then shared. */
        @Synchronized
        fun i(javaName: String): i_2 = known.getOrPut(javaName) { i_2(javaName) }
    }
}
