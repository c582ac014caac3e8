package ji

import hi.g_2

/** A plugin-generated descriptor: element names [e], element descriptors by [h]. */
class d1_2(private val serialName: String, @JvmField val e: Array<String>, private val elements: Array<g_2>) : g_2 {
    override fun a() = serialName

    fun h(index: Int): g_2 = elements[index]
}
