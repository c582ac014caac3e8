package updates

/** The outcome of a consent information update. */
class UpdateResult(val updated: Boolean)
