package hi

/** A serial descriptor: [a] is its serial name. */
interface g_2 {
    fun a(): String
}
