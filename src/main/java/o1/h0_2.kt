package o1

import java.io.File

/** A file DataStore: its state flow [g], and [c] its file; [j] holds the paths in use, guarded by [k]. */
class h0_2(private val file: File) {
    @JvmField
    val g = State()

    fun c(): File = file

    class State {
        var value: Any? = null

        fun h(newValue: Any?) {
            value = newValue
        }
    }

    companion object {
        @JvmField
        val j = LinkedHashSet<String>()
        @JvmField
        val k = Any()
    }
}
