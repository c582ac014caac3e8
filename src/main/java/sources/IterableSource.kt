package sources

/** A stream source that emits a list's items. */
class IterableSource(val items: List<*>, val kind: Int)
