package hi

/** Class descriptor builder: the elements added and whether it is nullable ([a]). */
class a_2(val serialName: String) {
    @JvmField
    var a: Any? = null
    val names = ArrayList<String>()
    val descriptors = ArrayList<g_2>()

    companion object {
        /** Adds an element. */
        @JvmStatic
        fun a(builder: a_2, name: String, descriptor: g_2) {
            builder.names.add(name)
            builder.descriptors.add(descriptor)
        }
    }
}
