package hi

/** A built class descriptor: element names [f] and element descriptors [g]. */
class h_2(private val serialName: String, @JvmField val f: Array<String>, @JvmField val g: Array<g_2>) : g_2 {
    override fun a() = serialName
}
