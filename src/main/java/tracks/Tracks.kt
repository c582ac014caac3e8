package tracks

/** A track's info: the key it sorts by. */
class TrackInfo(val key: String)

/** A track and its info. */
class TrackEntry(val info: TrackInfo)

/** Orders track keys. */
object TrackComparisons {
    @JvmStatic
    fun compareKeys(a: String, b: String) = a.compareTo(b)
}
