package collections

/** Collection helpers. */
object CollectionUtils {
    /** The collection's size, or [default] when the iterable is not a collection. */
    @JvmStatic
    fun sizeOrDefault(items: Iterable<*>, default: Int): Int = if (items is Collection<*>) items.size else default
}
