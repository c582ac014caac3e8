package ki

/** A JSON element. */
open class j_2
