package ti

/** Small collection and parsing helpers. */
object b_2 {
    /** An unmodifiable copy of the elements. */
    @JvmStatic
    fun <T> k(vararg elements: T): List<T> = java.util.Collections.unmodifiableList(elements.toList())

    /** The value as a non-negative Int, capped at Int.MAX_VALUE; default when it is not a number. */
    @JvmStatic
    fun x(default: Int, value: String?): Int {
        return try {
            val n = value!!.toLong()
            when {
                n > Int.MAX_VALUE -> Int.MAX_VALUE
                n < 0 -> 0
                else -> n.toInt()
            }
        } catch (e: Exception) {
            default
        }
    }

    /** The header-date time zone, GMT. */
    @JvmField
    val e: java.util.TimeZone = java.util.TimeZone.getTimeZone("GMT")

    /** Formats with the US locale. */
    @JvmStatic
    fun h(format: String, vararg args: Any?): String = String.format(java.util.Locale.US, format, *args)

    /** Whether a header carries credentials, so its value is kept out of messages. */
    @JvmStatic
    fun p(name: String): Boolean =
        listOf("Authorization", "Cookie", "Proxy-Authorization", "Set-Cookie").any { it.equals(name, ignoreCase = true) }
}
