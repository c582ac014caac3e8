package hi

/** The serial kinds; [a] is CLASS. */
class k_2 private constructor(val name: String) {
    companion object {
        @JvmField
        val a = k_2("CLASS")
    }
}
