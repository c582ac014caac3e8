package app.viewmodel.extras

import androidx.lifecycle.b0_2
import elements.Element
import elements.ElementMap
import java.util.HashMap
import java.util.LinkedHashMap

class ExtrasBuilder {
    val entries: MutableMap<String, Element>

    constructor(b: b0_2) {
        // This copy is writable, so put can add or change entries on builders made
        // from b0_2.
        entries = HashMap<String, Element>(b.a)
    }

    constructor() {
        // Keeps insertion order.
        entries = LinkedHashMap()
    }

    fun toExtras(): ElementMap {
        return ElementMap(entries)
    }

    fun put(key: String, element: Element): Element? {
        return entries.put(key, element)
    }
}
