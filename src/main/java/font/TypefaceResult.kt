package font

/** The result of a typeface request. */
interface TypefaceResult

/** A typeface request that resolved. */
class ResolvedTypefaceResult : TypefaceResult
