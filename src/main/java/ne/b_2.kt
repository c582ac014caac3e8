package ne

/** Kotlin builtins serializer lookup: the String serializer for String.Companion. */
object b_2 {
    @JvmStatic
    fun r(companion: kotlin.String.Companion): Any = ji.p1_2.b
}
