package sources

/** A candidate source with its score. */
class Candidate(val score: Int)
