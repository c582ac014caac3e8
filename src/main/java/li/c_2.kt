package li

import ki.j_2

/** A tree JSON encoder: the tag stack [a], and [O] puts an element under a tag. */
class c_2 {
    @JvmField
    val a = ArrayList<Any?>()
    val content = LinkedHashMap<String, j_2>()

    fun O(tag: String, element: j_2) {
        content[tag] = element
    }
}
