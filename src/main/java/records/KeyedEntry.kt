package records

/** A keyed record whose details carry a name. */
class KeyedEntry(val key: String?, val details: Details) {
    class Details(val name: String?)
}
