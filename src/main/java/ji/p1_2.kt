package ji

import hi.g_2

/** The String serializer's descriptor ([b]). */
object p1_2 {
    @JvmField
    val b: g_2 = object : g_2 {
        override fun a() = "kotlin.String"
    }
}
